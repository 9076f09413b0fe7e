/*
 * On create, the activity binds its views, reads the two extras, creates the progress dialog and
 * sends one rating request. The callback fills the average and count and hands the review list to
 * a RateReviewAdapter shown in a one-column grid. mProgressDialog is shared state: it is set
 * before the request and dismissed on both the response path and the failure path. Nothing reloads
 * the data after that first response, and item clicks are ignored.
 */
package com.lorrodex.com.ui.RateReview;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrodex.com.R;
import com.lorrodex.com.adapter.RateReviewAdapter;
import com.lorrodex.com.modal.rating.AllReview;
import com.lorrodex.com.modal.rating.ratingData;
import com.lorrodex.com.serveroperation.ApiError;
import com.lorrodex.com.serveroperation.RestClient;
import com.lorrodex.com.support.PermissionActivity;
import com.lorrodex.com.utils.Utils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A provider's ratings for one occupation (extras "ocuupationId", spelled so by every caller, and
 * "userId" = the provider's user id): the average, the count and each review.
 */
public class RateReviewDetailActivity extends PermissionActivity implements RateReviewAdapter.OnItemClickListener {

    @BindView(R.id.textView_hometitle)
    TextView textView_hometitle;
    @BindView(R.id.txt_total)
    TextView txt_total;
    @BindView(R.id.txt_review)
    TextView txt_review;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_txt)
    TextView no_txt;
    /**
     * Both are null when the extra is missing and are then sent as-is in the request map.
     */
    String occupationId, userId;
    private RateReviewAdapter rateReviewAdapter;
    private Dialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_review_detail);
        ButterKnife.bind(this);
        // Must follow bind, because it uses the bound title and list.
        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {
        textView_hometitle.setText(getString(R.string.reviews));
        // A grid with a span of 1 lays the items out as a plain vertical list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        mRecyclerView.setNestedScrollingEnabled(false);
        occupationId = getIntent().getStringExtra("ocuupationId");
        userId = getIntent().getStringExtra("userId");
        // Both callbacks dismiss this dialog, so it has to be assigned before getRating enqueues
        // the call.
        mProgressDialog = Utils.callTransparentDialog(this);
        getRating();
    }

    /**
     * Only back_img is routed here; it closes the screen.
     */
    @OnClick({R.id.back_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
        }
    }

    /**
     * Sends vendorId (the provider's user id) and occupationId with the user's auth,
     * asynchronously, with the callback on the main thread.
     */
    private void getRating() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("vendorId", userId);
        map.put("occupationId", occupationId);
        RestClient.getService().getAllRatingbyVendorId(getUserAuth(), map).enqueue(new Callback<ratingData>() {
            @Override
            public void onResponse(Call<ratingData> call, Response<ratingData> response) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // A non-2xx HTTP status only dismisses the dialog; the summary and list stay
                // empty.
                if (response.isSuccessful()) {
                    ratingData apiResponse = response.body();
                    // statusCode is the server's own code inside the body, checked apart from the
                    // HTTP status.
                    if (apiResponse.statusCode == 200) {
                        txt_total.setText(apiResponse.getData().getRatings());
                        // For example, a review count of 12 shows "12 reviews".
                        txt_review.setText(apiResponse.getData().getReview() + " reviews");
                        // The adapter is still set when the list is empty, so the empty text and
                        // an empty list show together.
                        if (apiResponse.getData().getAllReview().isEmpty()) {
                            no_txt.setVisibility(View.VISIBLE);
                        } else {
                            no_txt.setVisibility(View.GONE);
                        }
                        // This activity is passed as the item click listener, whose onItemClick
                        // does nothing.
                        rateReviewAdapter = new RateReviewAdapter(RateReviewDetailActivity.this, apiResponse.getData().getAllReview(), RateReviewDetailActivity.this, -1);
                        mRecyclerView.setAdapter(rateReviewAdapter);
                    } else {
                        // On a non-200 body status, the server's message replaces the empty text.
                        no_txt.setVisibility(View.VISIBLE);
                        no_txt.setText(apiResponse.messages);
                    }
                }
            }

            @Override
            public void onFailure(Call<ratingData> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // A cancelled call is not an error to report; otherwise the ApiError is built only
                // for its side effects.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(RateReviewDetailActivity.this, t);
                }
            }
        });
    }

    /**
     * Required by RateReviewAdapter.OnItemClickListener; a tap on a review has no effect.
     */
    @Override
    public void onItemClick(AllReview item, int position, int Status) {

    }
}
