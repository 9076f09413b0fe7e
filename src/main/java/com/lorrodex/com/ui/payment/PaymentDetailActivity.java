/*
 * getCard fetches the card list and installs a new CardAdapter over it, toggling the empty-state
 * text. cardAction posts a cardId to the make-default or delete endpoint, and on success calls
 * getCard again. The single mProgressDialog field is reassigned before each chain of requests, and
 * the last callback in the chain dismisses it. The activity handles the back and add clicks
 * itself. Each row's listeners call back into cardAction.
 */
package com.lorrodex.com.ui.payment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrodex.com.R;
import com.lorrodex.com.modal.card.Carddata;
import com.lorrodex.com.modal.card.cardModal;
import com.lorrodex.com.serveroperation.ApiError;
import com.lorrodex.com.serveroperation.ApiResponse;
import com.lorrodex.com.serveroperation.RestClient;
import com.lorrodex.com.support.PermissionActivity;
import com.lorrodex.com.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's saved cards: the default one is checked, tapping another's radio makes it the
 * default, the bin deletes one after confirming, and Add Card opens AddCardActivity. The list is
 * read again on every resume, so a card added there shows up on return.
 */
public class PaymentDetailActivity extends PermissionActivity implements View.OnClickListener {
    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.textView_hometitle)
    TextView textView_hometitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_txt)
    TextView no_txt;
    @BindView(R.id.rl_add)
    RelativeLayout rl_add;

    /**
     * Shared by getCard and cardAction. After a successful action the dialog stays open and
     * getCard's callback closes it.
     */
    private Dialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_detail);
        ButterKnife.bind(this);
        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {
        back_img.setOnClickListener(this);
        rl_add.setOnClickListener(this);
        textView_hometitle.setText(getString(R.string.payment_detail));
        // A one-column grid lays the cards out as a plain vertical list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
    }

    @Override
    protected void onResume() {
        // onResume also runs after onCreate, so the first load happens here too, and every return
        // to this screen reloads the list.
        mProgressDialog = Utils.callTransparentDialog(this);
        getCard();
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.rl_add:
                // No result is requested; a newly added card appears through the reload in
                // onResume.
                startActivity(new Intent(PaymentDetailActivity.this, AddCardActivity.class));
                break;
        }
    }

    private void getCard() {
        RestClient.getService().getCard(getUserAuth()).enqueue(new Callback<Carddata>() {
            @Override
            public void onResponse(Call<Carddata> call, Response<Carddata> response) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (response.isSuccessful()) {
                    Carddata carddata = response.body();
                    // Only a body status of 200 replaces the list; a non-2xx HTTP response just
                    // closes the dialog.
                    if (carddata.statusCode == 200) {
                        // An empty list shows no_txt and still installs an empty adapter, so rows
                        // from an earlier load are cleared.
                        no_txt.setVisibility(carddata.getData().isEmpty() ? View.VISIBLE : View.GONE);
                        mRecyclerView.setAdapter(new CardAdapter(carddata.getData()));
                    } else {
                        Utils.showMessageDialog(PaymentDetailActivity.this, "", carddata.messages);
                    }
                }
            }

            @Override
            public void onFailure(Call<Carddata> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(PaymentDetailActivity.this, t);
                }
            }
        });
    }

    /**
     * Makes the card the default (true) or deletes it (false); the list is read again after
     * either.
     */
    private void cardAction(String cardId, boolean makeDefault) {
        // Opened here rather than by the callers, because both the radio and the delete
        // confirmation end up in this method.
        mProgressDialog = Utils.callTransparentDialog(this);
        Map<String, String> params = new HashMap<>();
        params.put("cardId", cardId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(params).toString());
        // Both endpoints take the same {cardId} body; only the chosen call differs.
        Call<ApiResponse> call = makeDefault ? RestClient.getService().makeDefaultCard(getUserAuth(), body)
                : RestClient.getService().deleteCard(getUserAuth(), body);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    ApiResponse apiResponse = response.body();
                    if (apiResponse.statusCode == 200) {
                        Utils.showToast(PaymentDetailActivity.this, apiResponse.messages);
                        // Returns without dismissing, leaving the dialog open until getCard's
                        // callback closes it once the new list arrives.
                        getCard();
                        return;
                    }
                    Utils.showMessageDialog(PaymentDetailActivity.this, "", apiResponse.messages);
                } else {
                    // Unlike getCard, a non-2xx response here shows a message before the dialog
                    // closes.
                    Utils.showMessageDialog(PaymentDetailActivity.this, "", "Server Unreachable");
                }
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(PaymentDetailActivity.this, t);
                }
            }
        });
    }

    class CardAdapter extends RecyclerView.Adapter<CardAdapter.MyViewHolder> {
        private final List<cardModal> cards;

        CardAdapter(List<cardModal> cards) {
            this.cards = cards;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_list, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Declared final so the listeners below capture this row's card. Binding a recycled
            // holder sets new listeners over the old ones.
            final cardModal card = cards.get(position);
            holder.txt_cardno.setText(card.getNumber());
            // The radio shows the server's default flag. A tap checks it at once, but the row's
            // real state comes from the reload after cardAction.
            holder.rad_btn.setChecked(card.isIsDefault());
            holder.rad_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the card that is already default sends no request.
                    if (!card.isIsDefault()) {
                        cardAction(card.getId(), true);
                    }
                }
            });
            holder.img_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete runs from the listener handed to the yes/no dialog, not straight
                    // from the tap.
                    Utils.showYesNoDialog((dialog, which) -> cardAction(card.getId(), false),
                            PaymentDetailActivity.this, getString(R.string.delete_card));
                }
            });
        }

        @Override
        public int getItemCount() {
            // Sized by the list from the last getCard; the list is never changed in place, only
            // replaced with a new adapter.
            return cards.size();
        }

        /**
         * Finds the three row views once per holder, so onBindViewHolder does no id lookups.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            RadioButton rad_btn;
            TextView txt_cardno;
            ImageView img_del;

            MyViewHolder(View itemView) {
                super(itemView);
                rad_btn = itemView.findViewById(R.id.rad_btn);
                txt_cardno = itemView.findViewById(R.id.txt_cardno);
                img_del = itemView.findViewById(R.id.img_del);
            }
        }
    }
}
