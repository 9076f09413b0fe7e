/*
 * Shows frequently asked questions fetched from the server in an expandable list, with one group
 * per question and its answer as the only child. onCreate inflates the layout, binds views with
 * ButterKnife and calls ClickTabListener, which sets the title, builds the progress dialog and
 * starts getFaq. getFaq sends an asynchronous request, and each outcome first dismisses the dialog
 * if it is showing. The response then fills the list, shows a server-error dialog, or is reported
 * through ApiError.
 */
package com.lorrodex.com.ui.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrodex.com.R;
import com.lorrodex.com.adapter.CustomExpandableListAdapter;
import com.lorrodex.com.modal.setting.FaqData;
import com.lorrodex.com.serveroperation.ApiError;
import com.lorrodex.com.serveroperation.RestClient;
import com.lorrodex.com.support.PermissionActivity;
import com.lorrodex.com.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FaqActivity extends PermissionActivity {
    @BindView(R.id.textView_hometitle)
    TextView textView_hometitle;
    @BindView(R.id.webview)
    WebView webview;
    /**
     * Looked up by hand in ClickTabListener rather than bound, so it is only usable after that
     * call.
     */
    ExpandableListView expandableListView;
    CustomExpandableListAdapter expandableListAdapter;
    List<String> expandableListTitle;
    /**
     * Maps question text to a one-element list holding its answer; the adapter pairs it with
     * expandableListTitle.
     */
    HashMap<String, List<String>> expandableListDetail;
    private Dialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        // Binding must follow setContentView, since the annotated views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {
        textView_hometitle.setText(getText(R.string.faq));

        expandableListView = findViewById(R.id.expandableListView);
        mProgressDialog = Utils.callTransparentDialog(this);
        // A limit of 0 is sent as the request's "limit" parameter.
        getFaq(0);
    }


    @OnClick({R.id.back_img})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;

        }
    }

    private void getFaq(int limit) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("limit", limit);

        // The request carries the user's auth value from getUserAuth. Retrofit's enqueue runs the
        // call in the background and delivers the callbacks on the main thread.
        Call<FaqData> call = RestClient.getService().getFaq(getUserAuth(), map);
        call.enqueue(new Callback<FaqData>() {
            @Override
            public void onResponse(Call<FaqData> call, Response<FaqData> response) {
                if (response.isSuccessful()) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Utils.hideSoftKeyboard(FaqActivity.this);
                    FaqData faqData = response.body();

                    // An HTTP success still checks the body's own statusCode. Any value other than
                    // 200 leaves the list unchanged and shows no message.
                    if (faqData.statusCode == 200) {

                        // Both collections are rebuilt on each response, replacing any earlier
                        // data.
                        expandableListTitle = new ArrayList<>();
                        expandableListDetail = new HashMap<>();
                        for (int i = 0; i < faqData.getData().size(); i++) {
                            expandableListTitle.add(faqData.getData().get(i).getQuestion());
                            List<String> detail = new ArrayList<>();
                            detail.add(faqData.getData().get(i).getAnswer());
                            // Questions are map keys, so if two entries share the same question
                            // text, the later answer replaces the earlier one while the title list
                            // still holds that question twice.
                            expandableListDetail.put(faqData.getData().get(i).getQuestion(), detail);

                        }
                        expandableListAdapter = new CustomExpandableListAdapter(FaqActivity.this, expandableListTitle, expandableListDetail);
                        expandableListView.setAdapter(expandableListAdapter);
                        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                            @Override
                            public void onGroupExpand(int groupPosition) {

                            }
                        });

                        expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
                            @Override
                            public void onGroupCollapse(int groupPosition) {

                            }
                        });

                        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                            @Override
                            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                                        int childPosition, long id) {

                                return false;
                            }
                        });
                    }

                } else {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Non-success HTTP responses show a generic server error with an empty title.
                    Utils.showMessageDialog(FaqActivity.this, "", ApiError.SERVER_ERROR);
                }
            }


            @Override
            public void onFailure(Call<FaqData> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // Canceled calls end silently. Any other failure is logged and passed to ApiError
                // with this activity as context.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ApiError(FaqActivity.this, t);
                }
            }

        });
    }

}
