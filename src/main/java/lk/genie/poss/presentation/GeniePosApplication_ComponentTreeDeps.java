/*
 * Empty final class with no members, fields or behavior.
 */
package lk.genie.poss.presentation;

public final class GeniePosApplication_ComponentTreeDeps {
}
