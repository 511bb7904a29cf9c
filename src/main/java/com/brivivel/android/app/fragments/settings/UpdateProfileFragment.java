/*
 * Lets the user change the badge's first name, avatar and tags through ProfileEditingPresenter.
 * The presenter is fetched in onViewCreated, attached and asked for the tag catalogue in onStart,
 * and detached in onStop. Its callbacks fill the name field, the avatar image and one check box
 * per catalogue tag. The badge data and the catalogue arrive through separate callbacks in either
 * order, and both call checkBadgeTags, so whichever comes second sets the boxes. Saving rebuilds
 * the loaded attributes with the edited name, the latest avatar URL and the labels of the checked
 * boxes.
 */
package com.brivivel.android.app.fragments.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.profile.BadgeAttributes;
import com.brivivel.android.app.model.profile.tags.BadgeTagListItem;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.settings.ProfileEditingPresenter;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.UpdateProfileParams;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits the badge's first name, avatar and tags (a check box for each tag of the catalogue). A
 * picked avatar is uploaded at once; saving waits for that upload.
 */
public class UpdateProfileFragment extends BaseAppFragment
        implements ParametrizedFragment<UpdateProfileParams>, ProfileEditingPresenter.View {

    /**
     * Request code for the image picker; onActivityResult acts only on results that carry it.
     */
    private static final int PICK_AVATAR = 1;

    private ProfileEditingPresenter presenter;
    private BadgeAttributes attrs;
    /**
     * The last URL reported by onUserAvatarReceived, saved as the icon. It is null until that
     * callback runs.
     */
    private String avatarUrl;
    private ImageView avatar;
    private EditText name;
    private LinearLayout tags;
    private TextView status;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_update_profile;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = getBaseActivity().getAppStageComponent().profileEditingPresenter();
        avatar = view.findViewById(R.id.profile_avatar);
        name = view.findViewById(R.id.profile_name);
        tags = view.findViewById(R.id.profile_tags);
        status = view.findViewById(R.id.profile_status);
        view.findViewById(R.id.profile_pick_avatar).setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_AVATAR));
        view.findViewById(R.id.profile_save).setOnClickListener(v -> {
            // Saving is ignored until onUserInfoReceived has supplied attrs, because the new
            // attributes are built from them.
            if (attrs != null) {
                status.setText(null);
                List<String> chosen = new ArrayList<>();
                // Every child of tags is cast to CheckBox, so only check boxes may go into that
                // layout. A tag is identified by its label text, which is the catalogue name.
                for (int i = 0; i < tags.getChildCount(); i++) {
                    CheckBox tag = (CheckBox) tags.getChildAt(i);
                    if (tag.isChecked()) {
                        chosen.add(tag.getText().toString());
                    }
                }
                presenter.save(attrs.toBuilder().firstName(name.getText().toString()).icon(avatarUrl).tags(chosen).build());
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.attachView(this);
        presenter.loadTags();
    }

    @Override
    public void onStop() {
        presenter.detachView();
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and results without data are ignored.
        if (requestCode == PICK_AVATAR && resultCode == Activity.RESULT_OK && data != null) {
            presenter.uploadAvatar(data.getData(), true);
        }
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.edit_profile);
    }

    @Override
    public void onUserAvatarReceived(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        // Picasso throws IllegalArgumentException on an empty path, so an empty URL is passed as
        // null, which clears the image instead.
        Picasso.with(getContext()).load(TextUtils.isEmpty(avatarUrl) ? null : avatarUrl).into(avatar);
    }

    @Override
    public void onUserInfoReceived(BadgeAttributes attrs, HubSettings settings) {
        this.attrs = attrs;
        name.setText(attrs.firstName());
        checkBadgeTags();
    }

    /** Checks the tags that the badge carries. */
    private void checkBadgeTags() {
        // attrs is checked in the loop condition because the catalogue can arrive first, and then
        // no box is touched until the badge data comes. For example, a catalogue of A, B and C
        // with badge tags B leaves only B checked.
        for (int i = 0; attrs != null && i < tags.getChildCount(); i++) {
            CheckBox tag = (CheckBox) tags.getChildAt(i);
            tag.setChecked(attrs.tags().contains(tag.getText().toString()));
        }
    }

    @Override
    public void onUserDataLoadingError(Throwable error) {
        status.setText(R.string.profile_loading_failed);
    }

    @Override
    public void onUserTagsReceived(List<BadgeTagListItem> tagList) {
        // The old boxes are removed first so that the reload on each onStart does not add the
        // catalogue twice.
        tags.removeAllViews();
        for (BadgeTagListItem tag : tagList) {
            CheckBox choice = new CheckBox(getContext());
            choice.setText(tag.name());
            tags.addView(choice);
        }
        checkBadgeTags();
    }

    @Override
    public void onUserDataSavingFailed(Throwable error) {
        // When a save fails and the name is blank (only spaces counts as blank), the error goes on
        // the name field. Any other failure goes to the status line.
        if (name.getText().toString().trim().isEmpty()) {
            name.setError(getString(R.string.name_required));
        } else {
            status.setText(R.string.profile_saving_failed);
        }
    }

    @Override
    public void onUserDataSaved() {
        Toast.makeText(getContext(), R.string.profile_saved, Toast.LENGTH_SHORT).show();
        closeFragment();
    }

    @Override
    public void onAvatarUpdateError(Throwable error) {
        status.setText(R.string.avatar_upload_failed);
    }
}
