/*
 * Shows the load state of a paged redeemed-history list: a progress bar while loading, and a retry
 * button with the error text after a failure.
 */
package lk.genie.poss.presentation.viewHolder.loadState

import android.util.Log
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import lk.genie.databinding.ItemListLoadingBinding

class RedeemedHistoryLoadStateVH(private val binding: ItemListLoadingBinding, private val retryCallback: () -> Unit) :
        RecyclerView.ViewHolder(binding.root) {

    /**
     * The retry listener is attached once, when the holder is created; bind only changes
     * visibility and text.
     */
    init {

        binding.btnRefresh.setOnClickListener {
            retryCallback()
        }
    }

    fun bind(loadState: LoadState) {
        Log.i("GeniePos", "RedeemedHistoryLoadStateVH > bind")
        Log.i("GeniePos", "RedeemedHistoryLoadStateVH, LoadState " + loadState)
        Log.i("GeniePos", "RedeemedHistoryLoadStateVH, Error " + (loadState is LoadState.Error && !loadState.error.message.isNullOrBlank()))

        binding.progressBar.isVisible = loadState is LoadState.Loading
        binding.btnRefresh.isVisible = loadState is LoadState.Error
        binding.tvErrorMsg.isVisible = loadState is LoadState.Error

        // For Loading or NotLoading the safe cast gives null, which clears any earlier error text.
        val errorMsg = (loadState as? LoadState.Error)?.error?.message
        Log.i("GeniePos", "RedeemedHistoryLoadStateVH, Error: " + errorMsg)
        binding.tvErrorMsg.text = errorMsg
    }


}
