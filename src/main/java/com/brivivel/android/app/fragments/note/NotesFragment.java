/*
 * Keeps a list of text notes in SharedPreferences as one JSON array and shows them in a
 * RecyclerView. The prefs file name comes from the arguments set by newInstance, and reload parses
 * the array into the in-memory list on view creation and on pull-to-refresh. Each edit (adding a
 * note, deleting all) changes the list, rewrites the whole array through saveNotes and refreshes
 * the screen through showNotes. The empty view and the action menu swap visibility according to
 * whether the list is empty.
 */
package com.brivivel.android.app.fragments.note;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.utils.helpers.LogoutHelper;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The notes of one event, kept as a JSON array under "notes" in the event's preferences file
 * (LogoutHelper.eventPrefsName), which logout clears. Share and delete act on all the notes shown.
 */
public class NotesFragment extends BaseAppFragment {

    View mEmptyView;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    FloatingActionButton mNewNote;
    FloatingActionButton mShareNote;
    FloatingActionButton mDeleteNote;
    FloatingActionMenu mNoteActions;
    /**
     * Normal color applied to both the share and the delete buttons in onViewCreated.
     */
    int mSecondaryColor;
    Drawable mShareIcon;
    Drawable mDeleteIcon;

    /**
     * In-memory copy of the stored notes, in insertion order; the adapter reads it directly.
     */
    private final List<String> notes = new ArrayList<>();

    /**
     * Holds no copy of the notes, so any change to the list must be followed by
     * notifyDataSetChanged, which showNotes does.
     */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false)) {};
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(notes.get(position));
        }

        @Override
        public int getItemCount() {
            return notes.size();
        }
    };

    /**
     * The prefs file name is built once here from the app id and event id and stored under
     * "notes_prefs"; prefs() reads it back, so the fragment must be created through this method.
     */
    public static NotesFragment newInstance(String appId, String eventId) {
        Bundle args = new Bundle();
        args.putString("notes_prefs", LogoutHelper.eventPrefsName(appId, eventId));
        NotesFragment fragment = new NotesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notes;
    }

    /**
     * Styling and the adapter are set up before the first reload so the loaded notes show at once.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mShareNote.setImageDrawable(mShareIcon);
        mDeleteNote.setImageDrawable(mDeleteIcon);
        mShareNote.setColorNormal(mSecondaryColor);
        mDeleteNote.setColorNormal(mSecondaryColor);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        mSwipeRefreshLayout.setOnRefreshListener(this::reload);
        reload();
    }

    private SharedPreferences prefs() {
        // MODE_PRIVATE keeps the file readable only by this app.
        return getContext().getSharedPreferences(getArguments().getString("notes_prefs"), Context.MODE_PRIVATE);
    }

    private String key() {
        return "notes";
    }

    private void reload() {
        notes.clear();
        try {
            // A missing key falls back to "[]", so a first visit shows an empty list instead of
            // failing.
            JSONArray stored = new JSONArray(prefs().getString(key(), "[]"));
            for (int i = 0; i < stored.length(); i++) {
                // If the stored text isn't a JSON array, the constructor throws before anything is
                // added, so the list stays empty.
                notes.add(stored.getString(i));
            }
        } catch (JSONException e) {
            // unreadable notes are shown as none
        }
        // Stops the spinner for both a pull-to-refresh and the first load.
        mSwipeRefreshLayout.setRefreshing(false);
        showNotes();
    }

    private void saveNotes() {
        // The whole list is rewritten on every save; for notes "a" and "b" the stored value is
        // ["a","b"], and apply() writes it without blocking.
        prefs().edit().putString(key(), new JSONArray(notes).toString()).apply();
        showNotes();
    }

    private void showNotes() {
        adapter.notifyDataSetChanged();
        // The empty view and the action menu are never shown together.
        mEmptyView.setVisibility(notes.isEmpty() ? View.VISIBLE : View.GONE);
        mNoteActions.setVisibility(notes.isEmpty() ? View.GONE : View.VISIBLE);
    }

    void onNewNoteClick() {
        new MaterialDialog.Builder(getContext())
                .title(R.string.new_note)
                .input(getString(R.string.new_note_hint), null, false, (dialog, text) -> {
                    // Runs only on confirm; the false third argument to input keeps the dialog
                    // from accepting empty text, and the note is appended and saved at once.
                    notes.add(text.toString());
                    saveNotes();
                })
                .negativeText(android.R.string.cancel)
                .show();
    }

    void shareNotes() {
        // Closes the action menu without animation before the chooser opens.
        mNoteActions.close(false);
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, TextUtils.join("\n\n", notes));
        startActivity(Intent.createChooser(intent, getString(R.string.share_notes)));
    }

    void deleteNotes() {
        mNoteActions.close(false);
        new MaterialDialog.Builder(getContext())
                .content(R.string.delete_notes_question)
                .positiveText(R.string.delete_notes)
                .negativeText(android.R.string.cancel)
                .onPositive((dialog, which) -> {
                    // Only on confirm is the list cleared; saving then stores "[]" and showNotes
                    // brings back the empty view.
                    notes.clear();
                    saveNotes();
                })
                .show();
    }

    @Override
    public String getTitle(Context context) {
        // The title comes from a fixed string, whatever the event.
        return context.getString(R.string.notes_title);
    }
}
