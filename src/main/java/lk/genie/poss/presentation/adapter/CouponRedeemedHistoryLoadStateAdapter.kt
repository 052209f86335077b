/*
 * Supplies the header or footer row that shows the paging load state of the redeemed coupon list,
 * giving each holder the list adapter's retry as its retry action.
 */
package lk.genie.poss.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import lk.genie.R
import lk.genie.databinding.ItemListLoadingBinding
import lk.genie.poss.presentation.viewHolder.loadState.RedeemedHistoryLoadStateVH

class CouponRedeemedHistoryLoadStateAdapter(private val adapter: CouponRedeemedHistoryAdapter)
    : LoadStateAdapter<RedeemedHistoryLoadStateVH>() {
    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): RedeemedHistoryLoadStateVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_list_loading, parent, false)
        // The retry lambda makes the paging adapter re-attempt its last failed load.
        return RedeemedHistoryLoadStateVH(ItemListLoadingBinding.bind(view), { adapter.retry() })
    }

    override fun onBindViewHolder(holder: RedeemedHistoryLoadStateVH, loadState: LoadState) {
        holder.bind(loadState)
    }
}
