/*
 * Shows one notification passed in the Intent: its order number, its content, and its creation
 * date reformatted to dd/MM/yyyy. It also marks the row at the passed position as viewed in
 * NotificationActivity's static list and refreshes that screen's adapter. It therefore depends on
 * that activity having loaded a non-empty page first.
 */
package com.lorrodex.com.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrodex.com.R;
import com.lorrodex.com.modal.notification.NotificationModal;
import com.lorrodex.com.support.PermissionActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class NotificationDetailActivity extends PermissionActivity {
    @BindView(R.id.textView_hometitle)
    TextView textView_hometitle;
    @BindView(R.id.back_img)
    ImageView back_img;
    NotificationModal notificationModal;
    @BindView(R.id.txt_orderno)
    TextView txt_orderno;
    @BindView(R.id.txt_date)
    TextView txt_date;
    @BindView(R.id.txt_notification)
    TextView txt_notification;
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_detail);
        ButterKnife.bind(this);
        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {
        textView_hometitle.setText(getString(R.string.notification));
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Defaults to 0 when the extra is missing; with no extras at all, the field also stays
            // 0.
            position = bundle.getInt("position", 0);
        }
        notificationModal = (NotificationModal) getIntent().getSerializableExtra("data");
        txt_orderno.setText("Order N. " + notificationModal.getOrderId());
        // position indexes NotificationActivity.notificationList directly, so it must be a valid
        // index in that list.
        NotificationActivity.notificationList.get(position).setIsView(true);
        NotificationActivity.notificationAdapter.notifyDataSetChanged();
        txt_notification.setText(notificationModal.getContent());
        // A parse failure is swallowed, and txt_date keeps its layout text.
        try {
            // dateCreated is read as GMT with milliseconds. spf then formats it in the device's
            // default time zone, so the shown day can differ from the GMT day.
            DateFormat date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
            date.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date pasDate = date.parse(notificationModal.getDateCreated());
            DateFormat timeFormat = new SimpleDateFormat("hh:mm");
            SimpleDateFormat spf = new SimpleDateFormat("dd/MM/yyyy");
            String newDateStr = spf.format(pasDate);
            txt_date.setText(newDateStr);
        } catch (Exception e) {

        }
    }

    @OnClick({R.id.back_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
        }
    }
}
