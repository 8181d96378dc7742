/*
 * Shows the duplicate groups found by a scan, one group at a time. onCreate builds one
 * SelectableGroup per entry of ScanState.duplicateGroups and shows the group at currentIndex. The
 * listeners each receive this activity and use the static accessors below to move between groups,
 * select items and open files. currentIndex is the shared cursor: it indexes both resultAdapters
 * and ScanState.duplicateGroups, so the two lists must keep the same length and order. The back
 * key asks for confirmation before leaving.
 */
package com.zaltetia.ragib.duplicatefilescleaner;

import a.b.e.a.l;
import a.b.e.a.m;

import android.os.Bundle;
import android.util.Pair;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import app.dupes.ui.FileHelper;
import app.dupes.ui.ScanResult;
import app.dupes.ui.SelectableGroup;
import app.dupes.ui.GroupNavigationClickListener;
import app.dupes.ui.ItemSelectListener;
import app.dupes.ui.MenuButtonClickListener;
import app.dupes.ui.OpenFileListener;
import app.dupes.ui.PreviousGroupListener;
import app.dupes.ui.ResultDismissListener;
import app.dupes.ui.ScanState;
import app.dupes.ui.SelectAllListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DuplicateContentExtractorResultActivity extends m {
    private ScanResult result;
    /**
     * One adapter per duplicate group, in the same order as ScanState.duplicateGroups.
     */
    private List<SelectableGroup> resultAdapters;
    /**
     * Index of the group on screen; it starts at 0, so the first group is shown first.
     */
    private int currentIndex=0;
    private TextView toolbarDescription, adapterPointer, fileSizeText;
    private ImageButton optionIconButton, nextButton, prevButton, selectionButton, previewButton;
    private ListView fileList;

    @Override
    public void onBackPressed()
    {
        // Holder lets the exit listener reach the dialog once it is shown.
        l[] dialog=new l[1];
        l.a_2 builder=new l.a_2(this);
        // The prompt and both button labels come from string resources, and the cancel action gets
        // no listener.
        builder.a(R.string.duplicate_extractor_activity_exit_prompt);
        builder.b(R.string.exit_btn_str,new ResultDismissListener(this,dialog));
        builder.a(R.string.cancel_str,null);
        builder.a_4.r=false;
        dialog[0]=builder.b();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the layout is inflated with it. The dark theme
        // is used only when viewMode is 1, and every other value gets the light one.
        if(ScanState.viewMode==0||ScanState.viewMode!=1)
            setTheme(R.style.AppThemeNoActionBar);
        else
            setTheme(R.style.DarkAppThemeNoActionBar);
        setContentView(R.layout.activity_duplicate_content_extractor_result);
        // A missing "result_data" extra would fail at the first read of result.groupCount.
        result=(ScanResult)getIntent().getSerializableExtra("result_data");
        resultAdapters = new ArrayList<>(0);
        // Groups are read from the shared ScanState list, not from the intent; result supplies
        // only the counts and the total size.
        for(int i=0;i<ScanState.duplicateGroups.size();i++)
            resultAdapters.add(new SelectableGroup(this,R.layout.duplicate_content_result_node, ScanState.duplicateGroups.get(i)));
        toolbarDescription=findViewById(R.id.toolbar_description);
        optionIconButton=findViewById(R.id.toolbar_option_icon);
        adapterPointer=findViewById(R.id.adapter_pointer);
        fileSizeText=findViewById(R.id.file_size);
        nextButton =findViewById(R.id.next_btn);
        prevButton =findViewById(R.id.prev_btn);
        fileList=findViewById(R.id.file_list);
        selectionButton=findViewById(R.id.list_selection_icon);
        previewButton=findViewById(R.id.preview);
        // Each listener gets the activity itself and reaches its views and state through the
        // static getters.
        optionIconButton.setOnClickListener(new MenuButtonClickListener(this));
        nextButton.setOnClickListener(new GroupNavigationClickListener(this));
        prevButton.setOnClickListener(new PreviousGroupListener(this));
        fileList.setOnItemClickListener(new ItemSelectListener(this));
        selectionButton.setOnClickListener(new SelectAllListener(this));
        previewButton.setOnClickListener(new OpenFileListener(this));
        // When groupCount is 0, the views keep their layout text and the list gets no adapter. The
        // pointer starts at "1 / groupCount" because currentIndex starts at 0.
        if(result.groupCount>0) {
            // For example, 5 files totalling 3000 bytes give the found string, then 5, then the
            // duplicates string, then formatSize(3000) in brackets.
            toolbarDescription.setText(getString(R.string.found_str) + " " + result.fileCount + " " + getString(R.string.duplicates_str) + " (" + FileHelper.formatSize(result.sizeBytes) + ")");
            adapterPointer.setText("1 / " + result.groupCount);
            List<Pair<a.b.d.e.a_2,File>> entryGroup=ScanState.duplicateGroups.get(currentIndex);
            // The group size is the first file's length times the number of files, so 3 files of
            // 1000 bytes read "3 X " + formatSize(1000) + " = " + formatSize(3000). This needs
            // duplicateGroups to hold at least one non-empty group whenever groupCount is above 0.
            fileSizeText.setText(entryGroup.size() + " X " + FileHelper.formatSize(entryGroup.get(0).second.length()) + " = " + FileHelper.formatSize(entryGroup.get(0).second.length()*entryGroup.size()));
            fileList.setAdapter(resultAdapters.get(currentIndex));
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    public static ScanResult getResult(DuplicateContentExtractorResultActivity activity)
    {
        return activity.result;
    }

    public static List<SelectableGroup> getResultAdapters(DuplicateContentExtractorResultActivity activity)
    {
        return activity.resultAdapters;
    }

    public static int getCurrentIndex(DuplicateContentExtractorResultActivity activity)
    {
        return activity.currentIndex;
    }

    /**
     * Only stores the index; the caller must refresh adapterPointer, fileSizeText and the list
     * adapter itself, and keep the value within 0..resultAdapters.size()-1.
     */
    public static void setCurrentIndex(DuplicateContentExtractorResultActivity activity, int currentIndex)
    {
        activity.currentIndex=currentIndex;
    }

    public static TextView getAdapterPointer(DuplicateContentExtractorResultActivity activity)
    {
        return activity.adapterPointer;
    }

    public static ImageButton getSelectionButton(DuplicateContentExtractorResultActivity activity)
    {
        return activity.selectionButton;
    }

    public static TextView getFileSizeText(DuplicateContentExtractorResultActivity activity)
    {
        return activity.fileSizeText;
    }

    public static ListView getFileList(DuplicateContentExtractorResultActivity activity)
    {
        return activity.fileList;
    }

    public static ImageButton getOptionIconButton(DuplicateContentExtractorResultActivity activity)
    {
        return activity.optionIconButton;
    }
}
