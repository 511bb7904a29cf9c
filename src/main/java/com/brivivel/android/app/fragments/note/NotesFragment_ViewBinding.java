/*
 * Binds a NotesFragment to the views, click handlers and resources of an inflated layout root, and
 * releases them again in unbind. The constructor looks up each required view by ID and stores it
 * in the fragment's fields. It wires the three floating buttons to the fragment's new-note, share
 * and delete methods, and resolves one color and two drawables from the root's context. A binding
 * is built once and can be unbound once; a second unbind throws.
 */
package com.brivivel.android.app.fragments.note;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

public class NotesFragment_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can clear the fragment's fields; it is set to null on the first unbind,
   * and that null marks the binding as spent.
   */
  private NotesFragment target;

  /**
   * The clickable views are kept apart from the fragment's fields so that unbind can still detach
   * their listeners after it has nulled those fields.
   */
  private View newNoteView;

  private View shareNoteView;

  private View deleteNoteView;

  @UiThread
  public NotesFragment_ViewBinding(final NotesFragment target, View source) {
    this.target = target;

    View view;
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty, "field 'mEmptyView'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The description string only feeds the error message raised when the ID is missing from the
    // layout, so it names both the field and the click method that depend on this view.
    view = Utils.findRequiredView(source, R.id.fab, "field 'mNewNote' and method 'onNewNoteClick'");
    target.mNewNote = Utils.castView(view, R.id.fab, "field 'mNewNote'", FloatingActionButton.class);
    newNoteView = view;
    // The listener calls through the captured target, which is why unbind must remove it rather
    // than only null the fields.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNewNoteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.note_share, "field 'mShareNote' and method 'shareNotes'");
    target.mShareNote = Utils.castView(view, R.id.note_share, "field 'mShareNote'", FloatingActionButton.class);
    shareNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareNotes();
      }
    });
    view = Utils.findRequiredView(source, R.id.note_delete, "field 'mDeleteNote' and method 'deleteNotes'");
    target.mDeleteNote = Utils.castView(view, R.id.note_delete, "field 'mDeleteNote'", FloatingActionButton.class);
    deleteNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteNotes();
      }
    });
    target.mNoteActions = Utils.findRequiredViewAsType(source, R.id.menu_fab, "field 'mNoteActions'", FloatingActionMenu.class);

    // Resources come from the source view's context, so the color and icons follow that view's
    // theme and configuration.
    Context context = source.getContext();
    target.mSecondaryColor = ContextCompat.getColor(context, R.color.dark_blue_sky);
    target.mShareIcon = ContextCompat.getDrawable(context, R.drawable.ic_action_share);
    target.mDeleteIcon = ContextCompat.getDrawable(context, R.drawable.ic_action_delete);
  }

  @Override
  public void unbind() {
    NotesFragment target = this.target;
    // The spent state is checked before anything is cleared, so a second unbind fails loudly and
    // touches no views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyView = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mNewNote = null;
    target.mShareNote = null;
    target.mDeleteNote = null;
    target.mNoteActions = null;

    // The listeners are detached before the references are dropped, so later taps on these views
    // can no longer reach the fragment.
    newNoteView.setOnClickListener(null);
    newNoteView = null;
    shareNoteView.setOnClickListener(null);
    shareNoteView = null;
    deleteNoteView.setOnClickListener(null);
    deleteNoteView = null;
  }
}
