/*
 * Shows five hand images and keeps the number of the tapped one in rating. On save it posts
 * bookingId, rating and the trimmed review as JSON, with the user's auth, to the rating endpoint.
 * A rating of 0 means nothing is chosen yet and blocks saving. A progress dialog covers the
 * request and both callbacks dismiss it; on a 200 status the screen shows the message and closes,
 * otherwise it shows the message in a dialog.
 */
package com.lorrodex.com.ui.RateReview;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrodex.com.R;
import com.lorrodex.com.serveroperation.ApiError;
import com.lorrodex.com.serveroperation.ApiResponse;
import com.lorrodex.com.serveroperation.RestClient;
import com.lorrodex.com.support.PermissionActivity;
import com.lorrodex.com.utils.Utils;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The customer rates a concluded booking (extra "bookingId") from 1 to 5 on the hand scale, hand
 * i standing for rating i as in the review lists, and may add a review text.
 */
public class RateReviewActivity extends PermissionActivity {

    @BindView(R.id.textView_hometitle)
    TextView textView_hometitle;
    @BindView(R.id.img_hand1)
    ImageView img_hand1;
    @BindView(R.id.img_hand2)
    ImageView img_hand2;
    @BindView(R.id.img_hand3)
    ImageView img_hand3;
    @BindView(R.id.img_hand4)
    ImageView img_hand4;
    @BindView(R.id.img_hand5)
    ImageView img_hand5;
    @BindView(R.id.edt_review)
    EditText edt_review;
    String bookingId;
    /**
     * Stays 0 until a hand is tapped; save refuses to send while it is 0, so only 1 to 5 reaches
     * the server.
     */
    int rating = 0;
    /**
     * Created just before each request and dismissed by whichever callback runs.
     */
    private Dialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_review);
        // Binding must come before ClickTabListener, which uses the bound title and hand views.
        ButterKnife.bind(this);
        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {
        textView_hometitle.setText(getString(R.string.rate_review));
        // The booking to rate, read from the launching intent and sent unchanged with the rating.
        bookingId = getIntent().getStringExtra("bookingId");
        showRating();
    }

    @OnClick({R.id.back_img, R.id.img_hand1, R.id.img_hand2, R.id.img_hand3, R.id.img_hand4, R.id.img_hand5, R.id.rl_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            // Each tap replaces the earlier choice, so only the last tap counts.
            case R.id.img_hand1:
                rating = 1;
                showRating();
                break;
            case R.id.img_hand2:
                rating = 2;
                showRating();
                break;
            case R.id.img_hand3:
                rating = 3;
                showRating();
                break;
            case R.id.img_hand4:
                rating = 4;
                showRating();
                break;
            case R.id.img_hand5:
                rating = 5;
                showRating();
                break;
            case R.id.rl_save:
                if (rating == 0) {
                    Utils.showToast(this, getString(R.string.empty_rating));
                } else {
                    // Created before the call because both callbacks dismiss it.
                    mProgressDialog = Utils.callTransparentDialog(this);
                    submitRating();
                }
                break;
        }
    }

    /**
     * The chosen hand is shown in full, the others faded.
     */
    private void showRating() {
        ImageView[] hands = {img_hand1, img_hand2, img_hand3, img_hand4, img_hand5};
        for (int i = 0; i < hands.length; i++) {
            // For example, rating 3 gives hand index 2 alpha 1 and the other four 0.35; rating 0
            // matches no hand, so all are faded.
            hands[i].setAlpha(rating == i + 1 ? 1f : 0.35f);
        }
    }

    private void submitRating() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("bookingId", bookingId);
        map.put("rating", rating);
        // Trimmed, so a review of only spaces goes as an empty string.
        map.put("review", edt_review.getText().toString().trim());
        // The map becomes one JSON object, such as {"bookingId":…,"rating":4,"review":"Good"},
        // sent as UTF-8 JSON; the HashMap does not fix the key order.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(map).toString());
        RestClient.getService().postRating(getUserAuth(), body).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // A reply outside the 2xx range only closes the dialog; no message is shown for
                // it.
                if (response.isSuccessful()) {
                    ApiResponse apiResponse = response.body();
                    // The body's own statusCode decides the outcome: 200 means saved, and any
                    // other code keeps the screen open.
                    if (apiResponse.statusCode == 200) {
                        Utils.showToast(RateReviewActivity.this, apiResponse.messages);
                        finish();
                    } else {
                        Utils.showMessageDialog(RateReviewActivity.this, "", apiResponse.messages);
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // A cancelled call ends quietly; other failures are logged and ApiError picks a
                // no-network, timeout or server message.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(RateReviewActivity.this, t);
                }
            }
        });
    }
}
