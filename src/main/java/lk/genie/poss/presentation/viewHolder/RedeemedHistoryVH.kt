/*
 * Fills one row of a redeemed coupon list from a possibly null RedeemedCoupon, loads its image
 * with Picasso and passes row clicks to a listener supplied by the caller.
 */
package lk.genie.poss.presentation.viewHolder

import android.text.TextUtils
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import lk.genie.databinding.RowCouponHistoryItemBinding
import lk.genie.poss.data.model.settings.RedeemedCoupon
import lk.genie.poss.data.util.Utils

class RedeemedHistoryVH(var binding: RowCouponHistoryItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        coupon: RedeemedCoupon?,
        listener: (RedeemedCoupon) -> Unit
    ) {
        // Rows are recycled, so both texts are cleared first; otherwise a previous coupon's date
        // would stay on screen when this coupon has none.
        binding.txtCouponName.text = ""
        binding.txtCouponDate.text = ""

        binding.txtCouponName.text = coupon?.couponPackName ?: ""

        Picasso.get()
            .load(Utils.getCouponImage(binding.root.context, coupon?.couponImage))
            .fit()
            .centerCrop()
            .into(binding.ivCouponImage)

        if (!TextUtils.isEmpty(coupon?.date)) {
            val dateUI = Utils.getDateFormatted(coupon?.date)
            binding.txtCouponDate.text = dateUI
        }
        binding.ivCouponImage.scaleType = ImageView.ScaleType.CENTER

        binding.rlMain.setOnClickListener {
            // When the coupon is null, tapping the row does nothing.
            coupon?.let {
                listener(it)
            }
        }
    }
}
