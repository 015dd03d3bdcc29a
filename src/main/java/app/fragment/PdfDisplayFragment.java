/*
 * Lists PDF items in a RecyclerView and lets the user select rows in a contextual action mode. A
 * long press raises the selecting and actionModeActive flags, starts the mode if none is running
 * and toggles that row; after that, plain taps toggle rows only while both flags are set. Selected
 * adapter positions are kept in selectedPositions, which updateAdapter() passes to the adapter
 * with the item list before each refresh. The mode's menu offers cancel, select all and a
 * confirmed delete, and ending the mode clears the flags and the selection. onCreateView() must
 * run before onActivityCreated(), which creates the adapter that all the callbacks use.
 */
package app.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.pdf.browser.PdfAdapter;
import app.pdfitem.PdfItem;
import app.touch.RecyclerTouchListener;

import app.ui.LinearDividerDecoration;

import com.lorleria.pdfutilities.pdfcreation.tools.zone.R;

import java.util.ArrayList;

public class PdfDisplayFragment extends Fragment {
    public PdfAdapter adapter;
    public ArrayList<Integer> selectedPositions;
    public ArrayList<PdfItem> pdfItems;
    public View rootView;

    public RelativeLayout mainLayout;
    /**
     * Set by onActivityCreated() from this fragment's own layout, and handed to the adapter there.
     */
    public ImageView emptyMessageView;

    /**
     * Static, so one mode is shared by every instance of this fragment. onLongClick sets it only
     * while it is null, onDestroyActionMode clears it, and toggleSelection does nothing while it
     * is null.
     */
    public static ActionMode actionMode;
    /**
     * onLongClick raises both selecting and actionModeActive, and onDestroyActionMode lowers them;
     * ItemClickHandler.onClick toggles a row only when both are true.
     */
    public boolean selecting = false;
    public boolean actionModeActive = false;
    public ActionMode.Callback actionModeCallback;

    // The framework re-creates a fragment through its no-argument constructor.
    public PdfDisplayFragment(){
        this(new ArrayList<>());
    }

    public PdfDisplayFragment(ArrayList<PdfItem> pdfItems){
        // This same list object is passed to the PdfAdapter in onActivityCreated() and assigned to
        // adapter.items on every updateAdapter() call.
        this.pdfItems=pdfItems;
        this.actionModeCallback = new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning true lets the mode start; the share entry of action_menu is hidden so
                // it does not appear in this mode.
                mode.getMenuInflater().inflate(R.menu.action_menu, menu);
                menu.findItem(R.id.action_share).setVisible(false);
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // False reports that the menu was left unchanged.
                return false;
            }

            @Override
            public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_cancle:
                        mode.finish();
                        return true;
                    case R.id.action_selectall:
                        // Rebuilds the selection as every index below adapter.getItemCount(),
                        // replacing whatever was selected before.
                        selectedPositions.clear();
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            if (actionMode != null) {
                                if (selectedPositions.contains(i)) ;
                                else {
                                    selectedPositions.add(i);
                                }
                            }
                        }
                        // With 4 items the list becomes [0, 1, 2, 3] and the title reads "4
                        // Selected"; with no items nothing is added and the mode is finished
                        // instead.
                        if (selectedPositions.size() > 0) {
                            actionMode.setTitle(selectedPositions.size() + " Selected");
                        } else {
                            actionMode.finish();
                        }
                        updateAdapter();
                        return true;
                    case R.id.action_delete:
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.MyAlertDialogStyle);
                        builder.setTitle("Delete Image");
                        builder.setMessage("Are you sure you want to delete this File?");
                        builder.setPositiveButton(getResources().getText(R.string.action_delete), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Deletes in the order the positions were selected. Before each
                                // call, every later entry larger than the current one is lowered
                                // by one, so each index refers to the list as it stands after the
                                // earlier deletions. Example: selection [1, 3, 4] becomes [1, 2,
                                // 3] and position 1 is deleted; it then becomes [1, 2, 2] and
                                // position 2 is deleted; position 2 is deleted once more. The
                                // three items removed are the ones that were first at 1, 3 and 4.
                                for (int i = 0; i < selectedPositions.size(); i++) {
                                    for (int j = i + 1; j < selectedPositions.size(); j++) {
                                        if (selectedPositions.get(i).intValue() < selectedPositions.get(j).intValue()) {
                                            int updatedValue = selectedPositions.get(j).intValue() - 1;
                                            selectedPositions.set(j, Integer.valueOf(updatedValue));
                                        }
                                    }
                                    adapter.deleteItem(selectedPositions.get(i).intValue());
                                }
                                adapter.notifyDataSetChanged();
                                // Shows the empty-state image when adapter.getItemCount() returns 0
                                // after the deletions.
                                if (adapter.getItemCount() == 0) {
                                    emptyMessageView.setVisibility(View.VISIBLE);
                                    emptyMessageView.setVisibility(View.VISIBLE);
                                }
                                adapter.notifyDataSetChanged();
                                // finish() runs onDestroyActionMode, which resets the flags and
                                // empties the selection.
                                mode.finish();
                            }
                        });
                        // Cancel only closes the dialog; the action mode and its selection stay as
                        // they were.
                        builder.setNegativeButton(getResources().getText(R.string.action_cancle), null);
                        builder.show();
                        return true;
                    default:
                        return false;
                }
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                adapter.notifyDataSetChanged();
                actionMode = null;
                actionModeActive = false;
                selecting = false;
                // A fresh list is made here, and updateAdapter() below hands it to the adapter.
                selectedPositions = new ArrayList<>();
                updateAdapter();
            }
        };
        this.selectedPositions = new ArrayList<>();
    }

    public void updateAdapter() {
        // Both fields are reassigned, not just refreshed, because onLongClick and
        // onDestroyActionMode replace selectedPositions with new lists; without this the adapter
        // would keep reading the old list.
        adapter.selectedPositions = selectedPositions;
        adapter.items = pdfItems;
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pdf_display, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on rootView having already been set by onCreateView().
        mainLayout = (RelativeLayout) rootView.findViewById(R.id.main_layout_fragment);
        emptyMessageView = rootView.findViewById(R.id.default_msg);
        RecyclerView recyclerView = rootView.findViewById(R.id.pdflist);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // The adapter gets this fragment's own item list and selection list, so later changes
        // through updateAdapter() refer to the same objects.
        adapter = new PdfAdapter(pdfItems,selectedPositions,getContext());
        adapter.emptyMessageView = emptyMessageView;
        recyclerView.setAdapter(adapter);

        // 1 = vertical divider
        LinearDividerDecoration divider = new LinearDividerDecoration(getContext(), LinearLayoutManager.VERTICAL, -1);
        recyclerView.addItemDecoration(divider);

        if(pdfItems.size()!=0)
        {
            emptyMessageView.setVisibility(View.GONE);
        }else{
            emptyMessageView.setVisibility(View.VISIBLE);
        }

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(), recyclerView, new ItemClickHandler(this)));
    }

    /**
     * Does nothing unless an action mode exists. Toggling off the last selected row leaves an
     * empty list, which finishes the mode; otherwise the title shows the count, so selecting rows
     * 2 and 5 gives "2 Selected".
     */
    public void toggleSelection(int idx) {
        if (actionMode != null) {
            if (selectedPositions.contains(idx)) {
                // Removes by the index that was found, not by value: remove(idx) with an int would
                // drop the entry at position idx instead.
                selectedPositions.remove(selectedPositions.indexOf(idx));
            } else
                selectedPositions.add(idx);

            if (selectedPositions.size() > 0) {
                actionMode.setTitle(selectedPositions.size() + " Selected");
            } else {
                actionMode.finish();
            }
            updateAdapter();
        }
    }

    // Handles taps and long presses forwarded by the touch listener
    public class ItemClickHandler implements RecyclerTouchListener.OnItemClickListener {
        private PdfDisplayFragment fragment;

        public ItemClickHandler(PdfDisplayFragment fragment) {
            this.fragment = fragment;
        }

        public void onClick(View view, int position) {
            if (fragment.selecting && fragment.actionModeActive) {
                fragment.toggleSelection(position);
            }
        }

        /**
         * The first long press of a session starts from an empty selection and starts the mode
         * only if the static actionMode is null; later long presses just toggle their row.
         */
        public void onLongClick(View view, final int position) {
            fragment.selecting = true;
            if (!fragment.actionModeActive) {
                fragment.actionModeActive = true;
                fragment.selectedPositions = new ArrayList<>();
                if (actionMode == null)
                    actionMode = fragment.getActivity().startActionMode(fragment.actionModeCallback);
            }
            // This must come after the mode is started, since toggleSelection ignores the position
            // while actionMode is null.
            fragment.toggleSelection(position);
        }

    }
}
