/*
 * Shows an entity's contact block: address, phone, fax, mail, web and a row of social network
 * icons, each read from a FieldGetter and hidden when blank or unreadable. bind looks up the views
 * and attaches listeners. updateVisibility then fills each row, sets the dividers and moves the
 * first shown row into the always-visible area, while the other rows sit in a collapsible area
 * behind a toggle. Phone, mail, web and social values are kept in contactValues, which the click
 * handlers and the icon layout pass read later. Social icon sizing waits for a global layout
 * callback, because it needs the measured width of the static area.
 */
package de.elmenex.messeapp.core.fragments.detailpage;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.StringUtils;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.AppHolder;
import de.elmenex.messeapp.core.AppConfig;
import de.elmenex.messeapp.core.DrawableResources;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.detail.BaseDetailFragment.EntityType;
import de.elmenex.messeapp.core.detail.DetailFieldException;
import de.elmenex.messeapp.core.detail.FieldGetter;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.UiHelper;

import java.util.HashMap;
import java.util.Map;

public class ContactSection
    extends BasePresenter
    implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener, View.OnLongClickListener
{
    private static final String LOG_TAG = "ContactPresenter";

    /**
     * Icon views of the social row. This array, socialIconActiveIds, socialIconInactiveIds and
     * SOCIAL_NETWORKS are parallel: index i in each refers to the same network, so any reorder or
     * addition must touch all four.
     */
    int[] socialIconViewIds = new int[] {
        ViewIds.ivFacebook,
        ViewIds.ivXing,
        ViewIds.ivLinkedin,
        ViewIds.ivTwitter,
        ViewIds.ivInstagram,
        ViewIds.ivYoutube,
        ViewIds.ivPinterest,
    };

    int[] socialIconActiveIds = new int[] {
        DrawableResources.ic_socialicon_facebook,
        DrawableResources.ic_socialicon_xing,
        DrawableResources.ic_socialicon_linkedin,
        DrawableResources.ic_socialicon_twitter,
        DrawableResources.ic_socialicon_instagram,
        DrawableResources.ic_socialicon_youtube,
        DrawableResources.ic_socialicon_pinterest,
    };
    int[] socialIconInactiveIds = new int[] {
        DrawableResources.ic_socialicon_facebook_inactive,
        DrawableResources.ic_socialicon_xing_inactive,
        DrawableResources.ic_socialicon_linkedin_inactive,
        DrawableResources.ic_socialicon_twitter_inactive,
        DrawableResources.ic_socialicon_instagram_inactive,
        DrawableResources.ic_socialicon_youtube_inactive,
        DrawableResources.ic_socialicon_pinterest_inactive,
    };

    /**
     * The order in which configureSocialIcons reads the networks and onGlobalLayout walks the icon
     * arrays.
     */
    private final static ContactField[] SOCIAL_NETWORKS = new ContactField[] {
        ContactField.FACEBOOK, ContactField.XING, ContactField.LINKED_IN, ContactField.TWITTER, ContactField.INSTAGRAM, ContactField.YOUTUBE, ContactField.PINTEREST
    };


    /**
     * Keys the FieldGetter is asked for. ENTITY_NAME and MAP_URL are never shown as rows: MAP_URL
     * is opened by the address click and ENTITY_NAME only builds the tracking name for social
     * links.
     */
    public enum ContactField {
        ADDRESS,
        MAP_URL,
        PHONE,
        FAX,
        MAIL,
        WEB,
        ENTITY_NAME,
        FACEBOOK,
        XING,
        LINKED_IN,
        TWITTER,
        YOUTUBE,
        PINTEREST,
        INSTAGRAM,
    }

    /**
     * Supplies every shown value. get may throw DetailFieldException, which the show methods treat
     * as a blank value and which aborts configureSocialIcons, the map click and openSocialLink.
     */
    private FieldGetter<ContactField, String> contactSource;
    private TextView addressView;
    private TextView phoneView;
    private TextView faxView;
    private TextView emailView;
    private TextView webView;
    private View addressLayout;
    private View phoneLayout;
    private View faxLayout;
    private View emailLayout;
    private View webLayout;


    /**
     * Values needed after binding: phone, mail, web and each social network with a non-blank
     * value. A social key is present only when that network has a value, so onGlobalLayout uses
     * containsKey to pick active icons.
     */
    private Map<ContactField, String> contactValues;
    private View socialMediaLayout;
    /**
     * Number of social fields read before the loop ended; onGlobalLayout divides the static width
     * by it to size the icons.
     */
    private int networkCount;
    /**
     * Whether the collapsible area is open; starts false and flips on each toggle click.
     */
    private boolean expanded;
    private View toggleExpandView;
    /**
     * staticContent is always shown and receives the first visible row; collapsibleContent holds
     * the other rows and is opened or closed by the toggle.
     */
    private ViewGroup staticContent;
    private ViewGroup collapsibleContent;


    public ContactSection(FieldGetter<ContactField, String> contactSource) {
        super(LayoutIds.detail_section_contact);
        this.contactSource = contactSource;
        this.expanded = false;
        this.contactValues = new HashMap<>();
    }

    @Override
    public SectionSpec.SectionKind getKind() {
        return SectionSpec.SectionKind.CONTACT;
    }

    @Override
    public boolean bind(EntityType type) {
        try {
            TextView textView = view.findViewById(ViewIds.detail_block_title);
            textView.setText(ResourceLookup.findTitleResId("detail_block_contact", type));

            // bindViews must run first, because setClickListeners and updateVisibility dereference
            // the fields it sets. Any exception in these steps is logged and reported as false
            // instead of propagating.
            bindViews();
            setClickListeners();
            updateVisibility();
            return true;
        } catch (Exception e) {
            Log.e(LOG_TAG, "init failed", e);
            return false;
        }
    }

    private void bindViews() {
        addressView = (TextView) view.findViewById(ViewIds.tvDetailAddressValue);
        phoneView = (TextView) view.findViewById(ViewIds.tvDetailPhoneValue);
        faxView = (TextView) view.findViewById(ViewIds.tvDetailFaxValue);
        emailView = (TextView) view.findViewById(ViewIds.tvDetailEmailValue);
        webView = (TextView) view.findViewById(ViewIds.tvDetailWebValue);
        addressLayout = view.findViewById(ViewIds.contactLayout);
        phoneLayout = view.findViewById(ViewIds.phoneLayout);
        faxLayout = view.findViewById(ViewIds.faxLayout);
        emailLayout = view.findViewById(ViewIds.emailLayout);
        webLayout = view.findViewById(ViewIds.webLayout);
        socialMediaLayout = view.findViewById(ViewIds.socialMediaLayout);
        toggleExpandView = view.findViewById(ViewIds.toggle_expand);
        staticContent = view.findViewById(ViewIds.static_content);
        collapsibleContent = view.findViewById(ViewIds.collapsible_content);
    }

    // moves the first shown layout into the static area; the toggle stays only if more layouts are shown
    private void arrangeLayouts(boolean[] layoutVisibility) {
        final View[] layouts = new View[]{
            addressLayout, phoneLayout, faxLayout, emailLayout, webLayout, socialMediaLayout
        };
        View firstVisibleLayout = null;
        boolean moreVisible = false;
        // The loop stops at the second shown row, so moreVisible only says whether at least two
        // rows are shown. Example: visibility {false,true,false,false,true,false} picks
        // phoneLayout, then sets moreVisible at the web entry.
        for (int i = 0; i < layoutVisibility.length; i++) {
            if (layoutVisibility[i]) {
                if (firstVisibleLayout != null) {
                    moreVisible = true;
                    break;
                }
                firstVisibleLayout = layouts[i];
            }
        }
        if(firstVisibleLayout == null) {
            return;
        }
        // The remaining rows start collapsed. The shown row is reparented, which needs removeView
        // before addView, since a View can have only one parent.
        collapsibleContent.setVisibility(View.GONE);
        collapsibleContent.removeView(firstVisibleLayout);
        staticContent.addView(firstVisibleLayout);

        // With a single shown row there is nothing to expand, so the toggle is hidden.
        if(!moreVisible){
            toggleExpandView.setVisibility(View.GONE);
        }

    }

    /**
     * Fax gets only a long-click copy listener. Social icons get their click listeners in
     * onGlobalLayout, and only the active ones.
     */
    private void setClickListeners() {
        addressLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        emailLayout.setOnClickListener(this);
        webLayout.setOnClickListener(this);
        toggleExpandView.setOnClickListener(this);

        addressLayout.setOnLongClickListener(this);
        phoneLayout.setOnLongClickListener(this);
        faxLayout.setOnLongClickListener(this);
        emailLayout.setOnLongClickListener(this);
        webLayout.setOnLongClickListener(this);
    }

    private void updateDividers(boolean[] layoutVisibility) {

        // dividers[i] sits between layout i and layout i+1 of the visibility array, so the divider
        // above layout i is dividers[i - 1].
        View[] dividers = new View[5];

        dividers[0] = view.findViewById(ViewIds.addressPhoneDivider);
        dividers[1] = view.findViewById(ViewIds.phoneFaxDivider);
        dividers[2] = view.findViewById(ViewIds.faxEmailDivider);
        dividers[3] = view.findViewById(ViewIds.emailWebDivider);
        dividers[4] = view.findViewById(ViewIds.socialMediaDivider);

        // All dividers are hidden first, so only the ones chosen below end up visible.
        for (View divider : dividers) {
            divider.setVisibility(View.GONE);
        }

        // Every shown row except the first gets the divider just above it, and skipping the first
        // means i - 1 is never -1. Example: visibility {false,true,false,true,false,true} skips
        // phone, then shows dividers[2] above email and dividers[4] above the social row.
        boolean firstVisibleElementSkipped = false;
        for (int i = 0; i < layoutVisibility.length;i++) {
            if (layoutVisibility[i]) {
                if(!firstVisibleElementSkipped){
                    firstVisibleElementSkipped = true;
                    continue;
                }
                dividers[i - 1].setVisibility(View.VISIBLE);
            }
        }
    }


    private void updateVisibility() {
        // Index order (address, phone, fax, mail, web, social) must match the layouts array in
        // arrangeLayouts and the dividers array in updateDividers. Each show method also fills or
        // hides its own row.
        boolean[] layoutVisibility = new boolean[6];
        layoutVisibility[0] = showAddress();
        layoutVisibility[1] = showPhone();
        layoutVisibility[2] = showFax();
        layoutVisibility[3] = showMail();
        layoutVisibility[4] = showWeb();
        layoutVisibility[5] = configureSocialIcons();

        boolean visible = false;
        for (boolean b : layoutVisibility) {
            visible |= b;
        }
        // With nothing to show, the whole section is hidden and dividers and arrangement are
        // skipped.
        if (!visible) {
            view.setVisibility(View.GONE);
        } else {
            updateDividers(layoutVisibility);
            arrangeLayouts(layoutVisibility);
        }
    }

    /**
     * A DetailFieldException counts as a blank address, which hides the row. The address is not
     * stored in contactValues; the long-click handler reads it back from addressView.
     */
    private boolean showAddress() {
        String address = null;
        try {
            address = contactSource.get(ContactField.ADDRESS);
        } catch (DetailFieldException ignore) {}
        if (StringUtils.isBlank(address)) {
            addressLayout.setVisibility(View.GONE);
            return false;
        }
        addressView.setText(address);
        return true;
    }

    /**
     * Same pattern as showAddress, but the number is also stored for the call action in onClick.
     */
    private boolean showPhone() {
        String phoneNumber = null;

        try {
            phoneNumber = contactSource.get(ContactField.PHONE);
        } catch (DetailFieldException ignore) {
        }
        if (StringUtils.isBlank(phoneNumber)) {
            phoneLayout.setVisibility(View.GONE);
            return false;
        }
        phoneView.setText(phoneNumber);

        contactValues.put(ContactField.PHONE, phoneNumber);
        return true;
    }

    /**
     * Fax is only displayed, not stored; its long-click copy reads it back from faxView.
     */
    private boolean showFax() {
        String fax = null;

        try {
            fax = contactSource.get(ContactField.FAX);
        } catch (DetailFieldException ignore) {
        }
        if (StringUtils.isBlank(fax)) {
            faxLayout.setVisibility(View.GONE);
            return false;
        }
        faxView.setText(fax);
        return true;
    }

    private boolean showMail() {
        String mail = null;

        try {
            mail = contactSource.get(ContactField.MAIL);
        } catch (DetailFieldException ignore) {
        }
        if (StringUtils.isBlank(mail)) {
            emailLayout.setVisibility(View.GONE);
            return false;
        }
        emailView.setText(mail);

        // Stored for sendEmail in onClick; the row is clickable only while shown, and it is shown
        // only when this value was stored.
        contactValues.put(ContactField.MAIL, mail);
        return true;
    }

    private boolean showWeb() {
        String web;
        try {
            web = contactSource.get(ContactField.WEB);
        } catch (DetailFieldException ignore) {
            // web is declared without a value, so the catch must assign it for the blank check
            // below to compile.
            web = null;
        }

        if (StringUtils.isBlank(web)) {
            webLayout.setVisibility(View.GONE);
            return false;
        }

        webView.setText(web);

        contactValues.put(ContactField.WEB, web);
        return true;
    }

    /**
     * Reads the networks in SOCIAL_NETWORKS order. A DetailFieldException stops the loop at that
     * network: earlier non-blank values stay stored and networkCount holds how many were read
     * before it. Otherwise networkCount ends at seven, because blank networks count too; their
     * inactive icons still take space.
     */
    private boolean configureSocialIcons() {
        boolean configured = false;
        try {
            String socialValue;
            networkCount = 0;
            for (ContactField field : SOCIAL_NETWORKS) {
                socialValue = contactSource.get(field);
                if (!StringUtils.isBlank(socialValue)) {
                    configured = true;

                    contactValues.put(field, socialValue);
                }
                networkCount++;
            }
        } catch (DetailFieldException ex) {
            Log.e(LOG_TAG, "configure failed: ", ex);
        }

        // The row is shown only when the showBookmarks config flag is set and at least one network
        // has a value.
        if (!AppConfig.getInstance().showBookmarks || !configured) {
            socialMediaLayout.setVisibility(View.GONE);
            return false;
        }
        // Icon sizing moves to onGlobalLayout, which needs measured widths that are not known yet
        // during bind.
        socialMediaLayout.getViewTreeObserver().addOnGlobalLayoutListener(this);
        socialMediaLayout.setVisibility(View.VISIBLE);
        return true;
    }

    @Override
    public void onClick(View v) {
        // Every click counts as a user interaction, the expand toggle included.
        AppHolder.AppContext.registerInteraction();
        if (v.getId() == ViewIds.contactLayout) {
            String mapUrl;
            try {
                mapUrl = contactSource.get(ContactField.MAP_URL);
            } catch (DetailFieldException ex) {
                // A missing map URL only logs a warning and does nothing.
                Log.w(LOG_TAG, "no map url", ex); return;
            }
            AppUtils.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mapUrl)));
        }
        else if (v.getId() == ViewIds.phoneLayout) {

            // track action
            trackContactClick(AnalyticsTracker.UserAction.CALL, "telNumber");

            AppUtils.callPhoneNumber(contactValues.get(ContactField.PHONE));
        }
        else if (v.getId() == ViewIds.emailLayout) {
            //track action
            trackContactClick(AnalyticsTracker.UserAction.MAIL, "mailaddress");

            AppUtils.sendEmail(null, null, contactValues.get(ContactField.MAIL));
        }
        else if (v.getId() == ViewIds.webLayout){
            //track action
            trackContactClick(AnalyticsTracker.UserAction.WEB, "webaddress");

            AppUtils.openUrl(contactValues.get(ContactField.WEB));
        }

        else if (v.getId() == ViewIds.ivFacebook) {
            openSocialLink(ContactField.FACEBOOK);
        }
        else if (v.getId() == ViewIds.ivTwitter) {
            openSocialLink(ContactField.TWITTER);
        }
        else if (v.getId() == ViewIds.ivXing) {
            openSocialLink(ContactField.XING);
        }
        else if (v.getId() == ViewIds.ivLinkedin) {
            openSocialLink(ContactField.LINKED_IN);
        }
        else if (v.getId() == ViewIds.ivYoutube){
            openSocialLink(ContactField.YOUTUBE);
        }
        else if(v.getId() ==  ViewIds.ivPinterest){
            openSocialLink(ContactField.PINTEREST);
        }
        else if(v.getId() ==  ViewIds.ivInstagram){
            openSocialLink(ContactField.INSTAGRAM);
        }

        else if(v.getId() == ViewIds.toggle_expand){
            // The icon and label are looked up inside the toggle view itself. expanded decides
            // both the animation direction and which icon and label pair is set.
            expanded = !expanded;
            ImageView icon = v.findViewById(ViewIds.toggle_expand_icon);
            TextView text = v.findViewById(ViewIds.toggle_expand_text);
            if(expanded) {
                AppUtils.expand(collapsibleContent);
                icon.setImageResource(DrawableResources.ic_icon_expand_less);
                text.setText(StringResourceIds.detail_block_expand_less);
            }
            else{
                AppUtils.collapse(collapsibleContent);
                icon.setImageResource(DrawableResources.ic_icon_expand_more);
                text.setText(StringResourceIds.detail_block_expand_more);
            }
        }
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed first, so the sizing runs once per registration rather than on
        // every later layout pass.
        socialMediaLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // The static area's width is used as the space for the whole icon row.
        int allIconsWidth = staticContent.getWidth();

        Resources resources = activity.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();

        int spaceBetween = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, metrics); // 10 dip margin
        int margin = (networkCount + 1) * spaceBetween;

        // Each icon gets an equal share of the width left after margins, capped at 36 dip.
        // Example: 1080 px at density 3 gives spaceBetween 30 and margin (7+1)*30 = 240, then
        // (1080-240)/7 = 120, capped to 108, so each icon is 108 px square.
        int iconWidthHeight = (allIconsWidth - margin) / networkCount;
        int maxDimen = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36f, metrics);   // 36 dip max

        iconWidthHeight = Math.min(iconWidthHeight, maxDimen);

        for (int index = 0; index < SOCIAL_NETWORKS.length; index++) {
            ContactField field = SOCIAL_NETWORKS[index];
            int iconId = socialIconViewIds[index];
            ImageView imageView = view.findViewById(iconId);
            int drawable;
            // Only networks with a stored value get the active drawable and a click listener; the
            // others show the inactive drawable and stay unclickable.
            if (contactValues.containsKey(field)) {
                imageView.setOnClickListener(this);
                drawable = socialIconActiveIds[index];
            } else {
                drawable = socialIconInactiveIds[index];
            }
            imageView.setImageResource(drawable);
            // The cast requires each icon's parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.width = iconWidthHeight;
            layoutParams.height = iconWidthHeight;
            layoutParams.leftMargin = spaceBetween;
            layoutParams.topMargin = spaceBetween;
            layoutParams.bottomMargin = spaceBetween;
            imageView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Shows a copy menu with a localized label and the row's displayed text. Returning true
        // consumes the long press, and returning false leaves it unhandled.
        UiHelper uiHelper = UiHelper.instance;
        if (v.getId() == ViewIds.phoneLayout) {
            uiHelper.showCopyMenu(activity, v, AppUtils.getString(StringResourceIds.pr_phone), phoneView.getText());
        }
        else if (v.getId() == ViewIds.faxLayout) {
            uiHelper.showCopyMenu(activity, v, AppUtils.getString(StringResourceIds.pr_fax), faxView.getText());
        }
        else if (v.getId() == ViewIds.emailLayout) {
            uiHelper.showCopyMenu(activity, v, AppUtils.getString(StringResourceIds.pr_email), emailView.getText());
        }
        else if (v.getId() == ViewIds.webLayout) {
            uiHelper.showCopyMenu(activity, v, AppUtils.getString(StringResourceIds.pr_web), webView.getText());
        }
        else if (v.getId() == ViewIds.contactLayout) {
            uiHelper.showCopyMenu(activity, v, AppUtils.getString(StringResourceIds.ex_detail_address), addressView.getText());
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public void refreshViews() {
        rebind();
    }

    @Override
    public void close() {}

    /**
     * Without an entity name the tracking name cannot be built, so the link is not opened either.
     * The screen is tracked before the value check, so it is recorded even when the network has no
     * stored URL.
     */
    private void openSocialLink(ContactField field){
        String exhibitorName;
        try {
            exhibitorName = contactSource.get(ContactField.ENTITY_NAME);
        } catch (DetailFieldException ex) {
            Log.e(LOG_TAG, "no name given", ex);
            return;
        }

        // track screen view
        String trackingName = AnalyticsTracker.PageRoute.SM_CHANNEL_EXHIBITOR + exhibitorName;
        AnalyticsTracker.getInstance().trackScreen(trackingName, null);

        if(contactValues.get(field) != null) {
            AppUtils.openUrl(contactValues.get(field));
        }
    }

    private void trackContactClick(AnalyticsTracker.UserAction action, String contentField){
        // Names come from the lower-cased section name and entityId, both from the base class: the
        // action is section name + "Details_" + contentField and the label is section name + "_" +
        // entityId.
        String entityType = this.section.name().toLowerCase();
        String actionName = entityType + "Details_" + contentField;
        String eventLabel = entityType + "_" + entityId;

        AnalyticsTracker.getInstance().trackAction(action, actionName, eventLabel);
    }
}
