/*
 * Shows redeemed coupons from a Paging stream in a RecyclerView, inflating a row binding for each
 * holder and passing each item with the click listener to RedeemedHistoryVH. COUPON_COMPARATOR
 * lets the paging diff tell changed rows apart from new ones.
 */
package lk.genie.poss.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import javax.inject.Inject
import lk.genie.databinding.RowCouponHistoryItemBinding
import lk.genie.poss.data.model.settings.RedeemedCoupon
import lk.genie.poss.presentation.viewHolder.RedeemedHistoryVH

class CouponRedeemedHistoryAdapter @Inject constructor(
) : PagingDataAdapter<RedeemedCoupon, RedeemedHistoryVH>(COUPON_COMPARATOR) {

    private lateinit var onItemClickListener: (RedeemedCoupon) -> Unit

    private var coupons: List<RedeemedCoupon> = listOf()

    /**
     * Must be called before any row is bound, since onBindViewHolder reads the lateinit listener
     * and throws if it is unset.
     */
    fun setOnItemClickListener(listener: (RedeemedCoupon) -> Unit) {
        onItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RedeemedHistoryVH {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = RowCouponHistoryItemBinding.inflate(layoutInflater, parent, false)
        return RedeemedHistoryVH(binding)
    }

    override fun onBindViewHolder(holder: RedeemedHistoryVH, position: Int) {
        val item = getItem(position)
        holder.bind(item, onItemClickListener)
    }

    object COUPON_COMPARATOR : DiffUtil.ItemCallback<RedeemedCoupon>() {

        override fun areContentsTheSame(oldItem: RedeemedCoupon, newItem: RedeemedCoupon) = oldItem == newItem

        /**
         * Rows are the same item when couponId matches; a matching id with unequal objects counts
         * as a changed row rather than a new one.
         */
        override fun areItemsTheSame(oldItem: RedeemedCoupon, newItem: RedeemedCoupon): Boolean =
            oldItem.couponId == newItem.couponId
    }

}
