// Stand-in for the device that RootBeer inspects. Under Robolectric the checks that read the file
// system, run `which su`, `mount` or `getprop` would see the host machine, whose own su would make
// every run look rooted. This shadow answers those checks as a stock, non-rooted phone does; the
// checks that go through Android (installed root apps, build tags) stay real, so a test presents a
// rooted device by installing a root-management app.
package lk.genie.poss.stubs

import com.scottyab.rootbeer.RootBeer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(RootBeer::class)
class ShadowRootBeer {

    /** No su, busybox or magisk binary is installed. */
    @Implementation
    fun checkForBinary(filename: String): Boolean = false

    @Implementation
    fun checkSuExists(): Boolean = false

    /** The system partitions are mounted read-only. */
    @Implementation
    fun checkForRWPaths(): Boolean = false

    /** ro.debuggable and ro.secure hold their release values. */
    @Implementation
    fun checkForDangerousProps(): Boolean = false
}
