/*
 * Shows a list of coupons in a RecyclerView, one row per entry of the list given to the
 * constructor. onCreateViewHolder inflates the coupon row, and the holder's constructor binds its
 * views through ButterKnife. onBindViewHolder then fills the name, description, discount,
 * formatted validity date and image, alternates the background colour, and wires a copy icon that
 * puts the coupon code on the clipboard. The list is kept by reference and read on every bind, so
 * changes the caller makes show up only after the adapter is notified.
 */
package com.elvatia.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.elvatia.R;
import com.elvatia.model.DAOCouponList;
import com.elvatia.utils.AppConstants;
import com.elvatia.utils.AppUtils;
import com.elvatia.utils.CustomTextView;
import com.elvatia.viewWidgets.CircleImageView;

import java.util.List;

public class MyCouponsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    /**
     * Stored as given; getItemCount and every bind read from it directly.
     */
    private final List<DAOCouponList.CouponList> itemsData;

    public MyCouponsAdapter(Context mContext, List<DAOCouponList.CouponList> itemsData) {
        this.mContext = mContext;
        this.itemsData = itemsData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while the parent still
        // supplies the layout params.
        View layoutView = LayoutInflater.from(mContext).inflate(R.layout.adapter_mycoupons, parent, false);
        return new CouponsViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The adapter has only one view type, so every holder here is a CouponsViewHolder.
        CouponsViewHolder couponsHolder = (CouponsViewHolder) holder;

        // Backgrounds alternate by position: 0 is blue, 1 is red, 2 is blue again.
        if (position % 2 == 0) {
            couponsHolder.llGradient.setBackground(mContext.getDrawable(R.drawable.coupon_gradient_blue));
        } else
            couponsHolder.llGradient.setBackground(mContext.getDrawable(R.drawable.coupon_gradient_red));

        couponsHolder.tvCouponName.setText(itemsData.get(position).getSpecialization());
        couponsHolder.tvCouponDesc.setText(itemsData.get(position).getCouponDescription());
        // The value is shown with a percent sign, so a coupon value of 15 reads "15%".
        couponsHolder.tvDiscount.setText(itemsData.get(position).getCouponValue() + "%");
        // The validity date arrives as year-month-day and AppUtils.getDate rewrites it into
        // day/short month name/year before the "Valid Till" prefix is added.
        couponsHolder.tvValidity.setText("Valid Till " + AppUtils.getDate(itemsData.get(position).getCouponValidity(), "yyyy-MM-dd", "dd/MMM/yyyy"));

        // The image path is relative to BASE_URL. Corners are rounded by 18 pixels, and the
        // cardiovascular drawable is shown while the image loads and when loading fails.
        Glide.with(mContext).load(AppConstants.BASE_URL + itemsData.get(position).getSpecializationImage())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(18)).placeholder(R.drawable.cardiovascular)
                        .error(R.drawable.cardiovascular)).into(couponsHolder.ivCoupon);

        // The click reads the coupon code at the position captured when this row was bound.
        couponsHolder.ivCopy.setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", itemsData.get(position).getCouponCode());
            // getSystemService may return null; the clip is set and the toast shown only when a
            // clipboard service was found.
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
                Toast.makeText(mContext, "Copied!!!", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public int getItemCount() {
        return itemsData.size();
    }

    /**
     * Holder for one coupon row; ButterKnife fills the annotated fields from itemView in the
     * constructor, so they are set before any bind.
     */
    public class CouponsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_coupon)
        CircleImageView ivCoupon;

        @BindView(R.id.tv_coupon_name)
        CustomTextView tvCouponName;

        @BindView(R.id.tv_coupon_desc)
        CustomTextView tvCouponDesc;

        @BindView(R.id.ll_coupon)
        LinearLayout llCoupon;

        @BindView(R.id.tv_discount)
        CustomTextView tvDiscount;

        @BindView(R.id.ll_gradient)
        LinearLayout llGradient;

        @BindView(R.id.tv_validity)
        CustomTextView tvValidity;

        @BindView(R.id.iv_copy)
        ImageView ivCopy;

        public CouponsViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
