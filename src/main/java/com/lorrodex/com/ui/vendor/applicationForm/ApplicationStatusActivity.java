/*
 * Shows the user's application progress: profile name, hub id, a country flag, the profile picture
 * and a vertical chain of five dots joined by four lines. All data comes from the person details
 * stored by AppSettings and read in ClickTabListener, which onCreate calls after binding the
 * views. The application status value sets how far along the chain the dots and lines are filled.
 * The logo image is mirrored and acts as a back button.
 */
package com.lorrodex.com.ui.vendor.applicationForm;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrodex.com.R;
import com.lorrodex.com.modal.user.UserData;
import com.lorrodex.com.support.PermissionActivity;
import com.lorrodex.com.utils.AppSettings;
import com.lorrodex.com.utils.Utils;
import com.squareup.picasso.Picasso;

public class ApplicationStatusActivity extends PermissionActivity {
    @BindView(R.id.username_txt)
    TextView username_txt;
    @BindView(R.id.txt_hubid)
    TextView txt_hubid;
    @BindView(R.id.profile_img)
    ImageView profile_img;
    @BindView(R.id.img_flag)
    ImageView img_flag;
    @BindView(R.id.imglogo)
    ImageView imglogo;
    @BindView(R.id.img_one)
    ImageView img_one;
    @BindView(R.id.img_two)
    ImageView img_two;
    @BindView(R.id.img_three)
    ImageView img_three;
    @BindView(R.id.img_four)
    ImageView img_four;
    @BindView(R.id.img_five)
    ImageView img_five;
    @BindView(R.id.txt_status)
    TextView txt_status;
    @BindView(R.id.txt_appmsg)
    TextView txt_appmsg;
    @BindView(R.id.txt_oneline)
    ImageView txt_oneline;
    @BindView(R.id.txt_twoline)
    ImageView txt_twoline;
    @BindView(R.id.txt_threeline)
    ImageView txt_threeline;
    @BindView(R.id.txt_fourline)
    ImageView txt_fourline;
    AppSettings appSettings;
    /**
     * Each field holds the result of its own getPersonDetail call; userData feeds the header, and
     * userinfo feeds the status chain.
     */
    UserData userinfo, userData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_status);
        ButterKnife.bind(this);
        ClickTabListener();
    }

    @Override
    public void ClickTabListener() {
        appSettings = new AppSettings(this);
        userinfo = appSettings.getPersonDetail();
        userData = appSettings.getPersonDetail();
        // setScaleX(-1) mirrors the hand icon horizontally; tapping it closes the screen.
        imglogo.setImageResource(R.mipmap.ic_hand);
        imglogo.setScaleX(-1);
        imglogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        username_txt.setText(userData.getName());
        txt_hubid.setText(userData.getHubId());
        // Country code 1 shows ic_usa and 55 shows ic_brazil; any other code, including an empty
        // one, falls back to ic_aus.
        if (userData.getCountryCode().equalsIgnoreCase("1")) {
            img_flag.setImageResource(R.drawable.ic_usa);
        } else if (userData.getCountryCode().equalsIgnoreCase("55")) {
            img_flag.setImageResource(R.drawable.ic_brazil);
        } else {
            img_flag.setImageResource(R.drawable.ic_aus);
        }
        // The picture is loaded only when it is non-null and non-empty; otherwise profile_img
        // keeps whatever image the layout sets.
        if (userData.getPicture() != null) {
            if (!userData.getPicture().equalsIgnoreCase("")) {
                // Picasso shows ic_launcher while loading and on error, sizes the image to the
                // view with fit, and skips the fade-in.
                Picasso.with(this)
                        .load(userData.getPicture())
                        .error(R.mipmap.ic_launcher) // optional
                        .placeholder(R.mipmap.ic_launcher)
                        .noFade()
                        .fit()
                        .transform(Utils.Transfor())
                        .into(profile_img);
            }
        }


        // Status 1 fills all four lines and dots two to five with ic_selectdot. Status 3 fills one
        // line and dot two, status 4 fills two lines and dots two and three, and status 5 fills
        // three lines and marks dot four with ic_hold. Statuses 2, 6 and 7, and any other value,
        // leave the chain as the layout draws it.
        if (userinfo.getApplicationStatus() == 1) {
            txt_oneline.setImageResource(R.drawable.vertical_single_line);
            img_two.setImageResource(R.drawable.ic_selectdot);
            txt_twoline.setImageResource(R.drawable.vertical_single_line);
            img_three.setImageResource(R.drawable.ic_selectdot);
            txt_threeline.setImageResource(R.drawable.vertical_single_line);
            img_four.setImageResource(R.drawable.ic_selectdot);
            txt_fourline.setImageResource(R.drawable.vertical_single_line);
            img_five.setImageResource(R.drawable.ic_selectdot);

        } else if (userinfo.getApplicationStatus() == 2) {

        } else if (userinfo.getApplicationStatus() == 3) {
            txt_oneline.setImageResource(R.drawable.vertical_single_line);
            img_two.setImageResource(R.drawable.ic_selectdot);

        } else if (userinfo.getApplicationStatus() == 4) {
            txt_oneline.setImageResource(R.drawable.vertical_single_line);
            img_two.setImageResource(R.drawable.ic_selectdot);
            txt_twoline.setImageResource(R.drawable.vertical_single_line);
            img_three.setImageResource(R.drawable.ic_selectdot);

        } else if (userinfo.getApplicationStatus() == 5) {
            txt_oneline.setImageResource(R.drawable.vertical_single_line);
            img_two.setImageResource(R.drawable.ic_selectdot);
            txt_twoline.setImageResource(R.drawable.vertical_single_line);
            img_three.setImageResource(R.drawable.ic_selectdot);
            txt_threeline.setImageResource(R.drawable.vertical_single_line);
            img_four.setImageResource(R.drawable.ic_hold);
        } else if (userinfo.getApplicationStatus() == 6) {

        } else if (userinfo.getApplicationStatus() == 7) {

        }
    }
}
