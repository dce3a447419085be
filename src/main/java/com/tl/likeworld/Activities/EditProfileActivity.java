/*
 * Lets the user edit their name, bio, privacy flag and profile picture. onCreate fills the inputs
 * from the launching intent's extras, chooses a Google or Facebook banner by ad status, and wires
 * the buttons. Done sends an editUserProfile upload request built from this activity and the
 * encoded bio, Close finishes, and the picture area opens a system image picker. onActivityResult
 * chains the picked image into a square uCrop crop. handleCropResult then shows the cropped image
 * in the static profileImage and stores its URI as text. The same interface-name check as on the
 * comment screen closes the activity from onCreate and onResume.
 */
package com.tl.likeworld.Activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.tl.likeworld.R;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.UCropFragment;
import com.zcw.togglebutton.ToggleButton;

import de.hdodenhof.circleimageview.CircleImageView;

import app.callbacks.EditProfileErrorListener;
import app.callbacks.EditProfileUploadRequest;
import app.callbacks.EditProfileResponseListener;
import app.net.VolleyHelper;
import app.session.SessionManager;
import app.text.NameFormatter;

import java.io.File;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class EditProfileActivity extends AppCompatActivity {
    public ImageView closeButton;
    public ImageView doneButton;
    /**
     * Text flag; the toggle writes "1" for on and "0" for off, and onCreate seeds it from the
     * privateProfile extra.
     */
    public String isPrivate = "0";
    public UCropFragment mUCropFragment;
    public TextInputEditText nameInput;
    public String profilePicUrl;
    public ToggleButton privateToggle;
    public TextInputLayout bioLayout;
    /**
     * String.valueOf of the crop output URI, so a missing output becomes the text "null" and not a
     * null reference.
     */
    public String croppedImageUri;
    /**
     * Static, so it is shared across instances; onCreate points it at this screen's view and
     * handleCropResult loads into it.
     */
    public static CircleImageView profileImage;
    public String userBio;
    public RelativeLayout changePicLayout;
    /**
     * This and the other toolbar and status-bar fields are filled only in the embedded-crop branch
     * of onActivityResult.
     */
    public int cancelIconRes;
    public TextInputLayout nameLayout;
    public String toolbarTitle;
    public int toolbarWidgetColor;
    public String userName;
    public int statusBarColor;
    public int toolbarColor;
    public Toolbar toolbar;
    public TextInputEditText bioInput;
    /**
     * Request code for the picker. onActivityResult also compares it with 2 to choose the embedded
     * crop fragment, so at its initial 1 uCrop runs as its own activity.
     */
    public int pickImageRequest = 1;
    public SessionManager session;

    @Override
    @SuppressLint({"RestrictedApi"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lout_edit_profile);
        this.session = new SessionManager(this);
        final RelativeLayout adContainer = findViewById(R.id.GadView);
        if (this.session.getAdStatus().equalsIgnoreCase("0")) {
            final com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(this);
            mAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            mAdView.setAdUnitId(this.session.getGoogleBannerId());
            final com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            adContainer.addView(mAdView);
        } else {
            final AdView bannerAd = new AdView(this, this.session.getFacebookBannerId(), AdSize.BANNER_HEIGHT_50);
            adContainer.addView(bannerAd);
            bannerAd.loadAd();
        }
        // Same blocking dialog as on the comment screen; only OK is offered, and it finishes the
        // activity.
        if (isVpnActive()) {
            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setMessage("Please check your internet connection!").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    EditProfileActivity.this.finish();
                }
            });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
        privateToggle=findViewById(R.id.pofilePrivate);

        privateToggle.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (on) {
                    Log.e("SampleActivity", "onToggle:=== ");
                    // String.valueOf(1) gives "1", matching the value onCreate tests to switch the
                    // toggle on.
                    EditProfileActivity.this.isPrivate = String.valueOf(1);
                } else {
                    Log.e("SampleActivity", "onToggle: ");
                    EditProfileActivity.this.isPrivate = String.valueOf(0);
                }
            }
        });
        bioInput = findViewById(R.id.etBio);
        bioLayout = findViewById(R.id.textBio);
        nameLayout = findViewById(R.id.textName);
        nameInput = findViewById(R.id.etName);
        doneButton = findViewById(R.id.ivDone);
        profilePicUrl = getIntent().getStringExtra("dpUrl");
        userName = getIntent().getStringExtra("uName");
        userBio = getIntent().getStringExtra("uBio");
        // The extras are null when the own profile has not loaded yet: that counts as public, no picture.
        // Only "1" turns the toggle on here.
        isPrivate = getIntent().getStringExtra("privateProfile");
        if (isPrivate == null) isPrivate = "0";
        // The text "null" is the marker tested below to skip loading; an extra holding "null" in
        // any letter case is treated the same way.
        if (profilePicUrl == null) profilePicUrl = "null";
        if(isPrivate.equalsIgnoreCase("1")) {
            privateToggle.setToggleOn(true);
        }
        nameInput.setText(userName);
        bioInput.setText(userBio);
        profileImage = findViewById(R.id.profile_image);
        Log.e("SampleActivity", "onCreate:======= " + profilePicUrl);
        if(!profilePicUrl.equalsIgnoreCase("null")) {
            Log.e("SampleActivity", "onCreate:=======***** " + profilePicUrl);
            // Glide shows the placeholder until the image loads.
            Glide.with(this).load(profilePicUrl).placeholder(R.drawable.profile_ic).into(profileImage);
        }
        ColorStateList colorStateList = ColorStateList.valueOf(getResources().getColor(R.color.black));

        ColorStateList whiteText = ColorStateList.valueOf(getResources().getColor(R.color.black1));

        nameInput.setSupportBackgroundTintList(colorStateList);
        bioInput.setSupportBackgroundTintList(colorStateList);
        bioLayout.setDefaultHintTextColor(whiteText);
        nameLayout.setDefaultHintTextColor(whiteText);
        TextView userNameToolbar = findViewById(R.id.tvUserNameToolbar);
        TextView userPostCount = findViewById(R.id.uPostCount);
        TextView userFollowersCount = findViewById(R.id.uFollowersCount);
        TextView userFollowingCount = findViewById(R.id.uFollowingCount);
        TextView userName = findViewById(R.id.tvUserName);
        TextView userDesc = findViewById(R.id.tvUserDesc);
        TextView editProfile = findViewById(R.id.tvEditProfile);
        this.changePicLayout = findViewById(R.id.changeProfilePic);
        this.closeButton = findViewById(R.id.ivClose);
        this.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty name is rejected, so a name of spaces passes. Only the bio is
                // encoded below, not the name.
                if (EditProfileActivity.this.nameInput.getText().toString().equalsIgnoreCase("") || EditProfileActivity.this.nameInput.getText().toString() == null) {
                    Toast.makeText(EditProfileActivity.this, "UserName is empty", Toast.LENGTH_SHORT).show();
                    return;
                }
                final EditProfileActivity instance = EditProfileActivity.this;
                String bio = NameFormatter.encode(instance.bioInput.getText().toString());
                String url = new String(SplashScrActivity.mainUrl()) + "editUserProfile";
                EditProfileUploadRequest request = new EditProfileUploadRequest(instance, Request.Method.POST, url, new EditProfileResponseListener(instance), new EditProfileErrorListener(instance), bio);
                // Queued on the VolleyHelper singleton with the base context; no retry policy or
                // cache setting is applied here, unlike the comment requests.
                VolleyHelper.getInstance(instance.getBaseContext()).addToRequestQueue(request);
            }
        });
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditProfileActivity.this.finish();
            }
        });
        this.changePicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditProfileActivity activity = EditProfileActivity.this;
                Intent intent = new Intent("android.intent.action.GET_CONTENT").setType("image/*")
                        .addCategory("android.intent.category.OPENABLE");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    intent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"image/jpeg", "image/png"});
                }
                // The pick returns to onActivityResult under pickImageRequest as its request code.
                activity.startActivityForResult(Intent.createChooser(intent,
                        activity.getString(R.string.label_select_picture)), activity.pickImageRequest);
            }
        });
    }

    /**
     * Reads the crop output from the reply's extras under uCrop's output key. On success Glide
     * loads it into the static profileImage; otherwise a toast is shown. croppedImageUri is
     * written before the null test, so a failed crop sets it to "null".
     */
    public final void handleCropResult(Intent result) {
        Uri resultUri = result.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        croppedImageUri = String.valueOf(resultUri);
        if (resultUri != null) {
            Glide.with(this).load(resultUri).into(profileImage);
            return;
        }
        Toast.makeText(this, R.string.toast_cannot_retrieve_cropped_image, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("SampleActivity", "onActivityResult:========= " + requestCode);
        // A cancelled pick or crop changes nothing here.
        if (resultCode == RESULT_OK) {
            if (requestCode == this.pickImageRequest) {
                Uri sourceUri = data.getData();
                Log.e("SampleActivity", "onActivityResult:------- " + croppedImageUri);
                if (sourceUri != null) {
                    // Every crop writes the same cache file, so a new crop replaces the previous
                    // one.
                    Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "SampleCropImage"));
                    Intent intent = new Intent();
                    Bundle dataBundle = new Bundle();
                    dataBundle.putParcelable("com.yalantis.ucrop.InputUri", sourceUri);
                    dataBundle.putParcelable("com.yalantis.ucrop.OutputUri", destinationUri);
                    // 1:1 aspect ratio with a 300 × 300 maximum, so the cropped picture is square
                    // and at most 300 pixels per side.
                    dataBundle.putFloat("com.yalantis.ucrop.AspectRatioX", 1.0f);
                    dataBundle.putFloat("com.yalantis.ucrop.AspectRatioY", 1.0f);
                    dataBundle.putInt("com.yalantis.ucrop.MaxSizeX", 300);
                    dataBundle.putInt("com.yalantis.ucrop.MaxSizeY", 300);
                    Bundle optionsBundle = new Bundle();
                    dataBundle.putAll(optionsBundle);
                    // Embedded mode: the crop fragment is added to this screen and the toolbar
                    // restyled instead of starting UCropActivity. The intent only carries the
                    // arguments here.
                    if (this.pickImageRequest == 2) {
                        intent.setClass(this, UCropActivity.class);
                        intent.putExtras(dataBundle);
                        Bundle cropOptionsBundle = intent.getExtras();
                        UCropFragment cropFragment = new UCropFragment();
                        cropFragment.setArguments(cropOptionsBundle);
                        this.mUCropFragment = cropFragment;
                        FragmentManager supportFragmentManager = getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
                        fragmentTransaction.add(R.id.fragment_container1, this.mUCropFragment, "UCropFragment");
                        // commitAllowingStateLoss lets the add proceed even after state was saved,
                        // which can be the case when a result arrives before onResume.
                        fragmentTransaction.commitAllowingStateLoss();
                        intent.setClass(this, UCropActivity.class);
                        intent.putExtras(cropOptionsBundle);
                        Bundle intentBundle = intent.getExtras();
                        // dataBundle holds none of these style keys, so each read falls back to
                        // its default. For example, the title reads as null and becomes
                        // ucrop_label_edit_photo.
                        this.statusBarColor = intentBundle.getInt("com.yalantis.ucrop.StatusBarColor", ContextCompat.getColor(this, R.color.ucrop_color_statusbar));
                        this.toolbarColor = intentBundle.getInt("com.yalantis.ucrop.ToolbarColor", ContextCompat.getColor(this, R.color.ucrop_color_toolbar));
                        this.cancelIconRes = intentBundle.getInt("com.yalantis.ucrop.UcropToolbarCancelDrawable", R.drawable.ucrop_ic_cross);
                        intentBundle.getInt("com.yalantis.ucrop.UcropToolbarCropDrawable", R.drawable.ucrop_ic_done);
                        this.toolbarWidgetColor = intentBundle.getInt("com.yalantis.ucrop.UcropToolbarWidgetColor", ContextCompat.getColor(this, R.color.ucrop_color_toolbar_widget));
                        this.toolbarTitle = intentBundle.getString("com.yalantis.ucrop.UcropToolbarTitleText");
                        this.toolbarTitle = this.toolbarTitle != null ? this.toolbarTitle : getResources().getString(R.string.ucrop_label_edit_photo);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            Window window = getWindow();
                            if (window != null) {
                                // The window needs this flag for setStatusBarColor to take effect.
                                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                window.setStatusBarColor(this.statusBarColor);
                            }
                        }
                        this.toolbar = findViewById(R.id.toolbar);
                        this.toolbar.setBackgroundColor(this.toolbarColor);
                        this.toolbar.setTitleTextColor(this.toolbarWidgetColor);
                        this.toolbar.setVisibility(View.VISIBLE);
                        TextView toolbarTitleTextView = this.toolbar.findViewById(R.id.toolbar_title);
                        toolbarTitleTextView.setTextColor(this.toolbarWidgetColor);
                        toolbarTitleTextView.setText(this.toolbarTitle);
                        Drawable closeDrawable = ContextCompat.getDrawable(getBaseContext(), this.cancelIconRes);
                        if (closeDrawable != null) {
                            // mutate gives this drawable its own state, so the tint does not
                            // change other uses of the same resource.
                            closeDrawable.mutate();
                            closeDrawable.setColorFilter(this.toolbarWidgetColor, PorterDuff.Mode.SRC_ATOP);
                            this.toolbar.setNavigationIcon(closeDrawable);
                        }
                        setSupportActionBar(this.toolbar);
                        ActionBar actionBar = getSupportActionBar();
                        if (actionBar != null) {
                            // The title is drawn by the toolbar_title TextView, so the action
                            // bar's own title is hidden.
                            actionBar.setDisplayShowTitleEnabled(false);
                        }
                    } else {
                        intent.setClass(this, UCropActivity.class);
                        intent.putExtras(dataBundle);
                        // The crop result returns with UCrop.REQUEST_CROP and reaches
                        // handleCropResult in the branch below.
                        startActivityForResult(intent, UCrop.REQUEST_CROP);
                    }
                } else {
                    // A successful pick with no URI shows a toast and starts no crop.
                    Toast.makeText(this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show();
                }
            }
            else if (requestCode == UCrop.REQUEST_CROP) {
                Log.e("SampleActivity", "onActivityResult:===> ");
                handleCropResult(data);
            }
        }
        // This test sits outside the RESULT_OK block and
        // ignores requestCode, so an error reply also goes through handleCropResult. That method
        // shows the toast when the reply carries no output URI.
        if (resultCode == UCrop.RESULT_ERROR) {
            handleCropResult(data);
        }
    }

    /**
     * Scans interfaces the same way as on the comment screen: true once the tracked up-interface
     * name contains "tun", "ppp" or "pptp", and false on a SocketException.
     */
    public boolean isVpnActive() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            List<NetworkInterface> interfaces = Collections.list(en);
            String iface = "";
            for (NetworkInterface intf : interfaces) {
                // A down interface leaves iface holding the previous up interface's name, which is
                // tested again.
                if (intf.isUp()) {
                    iface = intf.getName();
                }
                Log.d("DEBUG", "IFACE NAME: " + iface);
                if (iface.contains("tun") || iface.contains("ppp") || iface.contains("pptp")) {
                    return true;
                }
            }
            return false;
        } catch (SocketException se) {
            se.printStackTrace();
            return false;
        }
    }

    @Override
    public void onResume() {
        // Runs on every return to the foreground, including the return from the picker and from
        // UCropActivity, so an active VPN then closes the screen.
        super.onResume();
        if (isVpnActive()) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setMessage("Please check your internet connection!").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    EditProfileActivity.this.finish();
                }
            });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
    }
}
