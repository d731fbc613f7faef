package com.ixvivik.animaltracker.presentation.ui.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.ixvivik.animaltracker.presentation.R;

import java.util.Calendar;

import mehdi.sakout.aboutpage.AboutPage;
import mehdi.sakout.aboutpage.Element;

public class AboutActivity extends BaseActivity {

    /**
     * Targets behind the contact group: the feedback mail recipient, the project website, the
     * store listing identifier, and the imprint page opened in the in-app web view.
     */
    private static final String EMAIL = "contact@research-institute.example";
    private static final String WEBSITE = "http://www.research-institute.example/project";
    private static final String APP_IDENTIFIER = "com.mpio.movebank";
    private static final String IMPRINT_URL = "https://app-backend.example/api/v1/static/imprint";
    /**
     * Shown as the only entry of the information group and also appended to the feedback mail
     * body, so both stay in step when it changes.
     */
    private static final String version = "Version 4.4.0-11106";
    /**
     * Link opened by the creator credit at the end of the page.
     */
    private static final String IXVIVIK = "https://developer-studio.example";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        // The getSupportActionBar calls below rely on this call having installed the layout's
        // toolbar as the action bar.
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.getSupportActionBar().setDisplayShowTitleEnabled(true);
        this.setTitle(R.string.pref_about_title);

        //noinspection SpellCheckingInspection
        View aboutPage = new AboutPage(this)
                .setDescription(getString(R.string.about_screen_description))
                .isRTL(false)
                .setImage(R.mipmap.ic_launcher)

                .addGroup(getString(R.string.about_screen_contact))
                .addItem(email(EMAIL, version))
                .addItem(imprint())
                .addWebsite(WEBSITE)
                .addPlayStore(APP_IDENTIFIER)

                .addGroup(getString(R.string.about_screen_group_information))
                .addItem(title())

                .addGroup(getString(R.string.about_screen_group_open_source_libraries))
                .addItem(lib("Android Support Libraries",
                        "https://android.googlesource.com/platform/frameworks/support/+/master/v7/appcompat/src/android/support/v7/app/AppCompatActivity.java"))
                .addItem(lib("Apache Commons",
                        "http://commons.apache.org/proper/commons-daemon/license.html"))
                .addItem(lib("Apache Commons IO",
                        "https://git-wip-us.apache.org/repos/asf?p=commons-io.git;a=blob_plain;f=LICENSE.txt;" +
                                "h=6b0b1270ff0ca8f03867efcd09ba6ddb6392b1e1;hb=HEAD"))
                .addItem(lib("Butter Knife",
                        "https://github.com/JakeWharton/butterknife/blob/master/LICENSE.txt"))
                .addItem(lib("Timber",
                        "https://github.com/JakeWharton/timber/blob/master/LICENSE.txt"))
                .addItem(lib("Guava",
                        "https://github.com/google/guava/blob/master/COPYING"))
                .addItem(lib("Android About Page",
                        "https://github.com/medyo/android-about-page#license"))
                .addItem(lib("OkHttp",
                        "https://github.com/square/okhttp/blob/master/LICENSE.txt"))
                .addItem(lib("ThreeTen Android Backport",
                        "https://github.com/JakeWharton/ThreeTenABP/blob/master/LICENSE.txt"))
                .addItem(lib("ThreeTen Backport Gson Adapter",
                        "https://github.com/aaronhe42/ThreeTen-Backport-Gson-Adapter/blob/master/LICENSE"))
                .addItem(lib("Mapbox Maps SDK",
                        "https://github.com/mapbox/mapbox-maps-android/blob/main/LICENSE.md"))
                .addItem(lib("Lost",
                        "https://github.com/lostzen/lost/blob/master/LICENSE"))
                .addItem(lib("Moshi",
                        "https://github.com/square/moshi/blob/master/LICENSE.txt"))
                .addItem(lib("Gson",
                        "https://github.com/google/gson/blob/master/LICENSE"))
                .addItem(lib("AutoValue",
                        "https://github.com/google/auto/blob/master/LICENSE.txt"))
                .addItem(lib("AutoValue GSON",
                        "https://github.com/rharter/auto-value-gson/blob/master/LICENSE.txt"))
                .addItem(lib("Picasso",
                        "https://github.com/square/picasso/blob/master/LICENSE.txt"))
                .addItem(lib("Glide",
                        "https://github.com/bumptech/glide/blob/master/LICENSE"))
                .addItem(lib("CircleImageView",
                        "https://github.com/hdodenhof/CircleImageView/blob/master/LICENSE.txt"))
                .addItem(lib("android-segmented-control",
                        "https://github.com/Kaopiz/android-segmented-control"))
                .addItem(lib("Prettytime",
                        "https://github.com/ocpsoft/prettytime/blob/master/LICENSE"))
                .addItem(lib("FABProgressCircle",
                        "https://github.com/JorgeCastilloPrz/FABProgressCircle"))
                .addItem(lib("ImageGallery",
                        "https://github.com/lawloretienne/ImageGallery/blob/master/LICENSE"))
                .addItem(lib("android-process-button",
                        "https://github.com/dmytrodanylyk/android-process-button/blob/master/LICENSE.md"))
                .addItem(lib("Spotlight",
                        "https://github.com/TakuSemba/Spotlight/blob/master/LICENSE"))
                .addItem(lib("Once",
                        "https://github.com/jonfinerty/Once/blob/master/LICENSE.txt"))
                .addItem(lib("FlexboxLayout",
                        "https://github.com/google/flexbox-layout/blob/master/LICENSE"))
                .addItem(lib("StreamSupport",
                        "https://github.com/streamsupport/streamsupport/blob/master/LICENSE.txt"))
                .addItem(lib("AutoValueParcel",
                        "https://github.com/rharter/auto-value-parcel/blob/master/LICENSE.txt"))
                .addItem(lib("HSV-Alpha Color Picker",
                        "https://github.com/martin-stone/hsv-alpha-color-picker-android/blob/master/LICENSE"))
                .addItem(getCopyRightsElement())
                .addItem(getIxvivik())
                .create();

        // The AboutPage view is created detached. It gets wrap-content size and is appended to
        // this container, so the layout file decides where it sits and whether it scrolls.
        LinearLayout container = this.findViewById(R.id.about_page_container);
        aboutPage.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.addView(aboutPage);
    }

    /**
     * Returns the simple class name, AboutActivity, as this screen's name; a subclass would report
     * its own name instead.
     */
    @Override
    public String getScreenName() {
        return this.getClass().getSimpleName();
    }

    /**
     * Plain text entry holding the version string, with no tap action.
     */
    Element title() {
        return new Element().setTitle(version);
    }

    /**
     * Builds a library credit whose tap fires ACTION_VIEW on the given link, so the system picks
     * an app such as a browser. Uri.parse does not check the link.
     */
    Element lib(String title, String link) {
        Element libsElement = new Element();
        libsElement.setTitle(title);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(link));
        libsElement.setIntent(intent);
        return libsElement;
    }

    Element getCopyRightsElement() {
        Element copyRightsElement = new Element();
        // String.format here uses the default locale, which is why the lint warning about implicit
        // locales is suppressed.
        @SuppressLint("DefaultLocale") final String copyrights = String.format(getString(R.string.copy_right),
                Calendar.getInstance().get(Calendar.YEAR));
        copyRightsElement.setTitle(copyrights);
        copyRightsElement.setIconDrawable(R.drawable.about_icon_copy_right);
        copyRightsElement.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        copyRightsElement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(AboutActivity.this, copyrights, Toast.LENGTH_SHORT).show();
            }
        });
        return copyRightsElement;
    }

    /**
     * Credit entry that opens the IXVIVIK link in a browser when tapped.
     */
    Element getIxvivik() {
        Element copyRightsElement = new Element();
        final String ixvivik = getString(R.string.about_creator);
        copyRightsElement.setTitle(ixvivik);
        copyRightsElement.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(IXVIVIK));
        copyRightsElement.setIntent(intent);
        return copyRightsElement;
    }

    /**
     * Feedback mail entry: ACTION_SEND with the message/rfc822 type steers the chooser toward mail
     * apps. The recipient goes in EXTRA_EMAIL as a one-element array, as the platform expects. The
     * body is prefilled with an app info block ending in the version passed in.
     */
    Element email(String email, String version) {
        Element emailElement = new Element();
        emailElement.setTitle(getResources().getString(R.string.about_owner));
        // The icon is taken from a different module's R class than the one imported above.
        emailElement.setIconDrawable(com.mpio.movebank.R.drawable.about_icon_email);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        intent.putExtra(Intent.EXTRA_TEXT, "\n--------\nApp-Info:\nAnimal Tracker Android " + version);
        emailElement.setIntent(intent);
        return emailElement;
    }

    /**
     * The imprint entry opens IMPRINT_URL inside the app through NamedToolbarActivity's web view
     * intent, with the imprint string as the toolbar title, rather than handing the link to an
     * external browser.
     */
    Element imprint() {
        Element imprintElement = new Element();
        imprintElement.setTitle(getResources().getString(R.string.about_imprint));
        imprintElement.setIconDrawable(com.mpio.movebank.R.drawable.about_icon_link);
        final Intent intent = NamedToolbarActivity
                .intentForWebView(this, IMPRINT_URL, getString(R.string.about_imprint));
        imprintElement.setIntent(intent);
        return imprintElement;
    }

}
