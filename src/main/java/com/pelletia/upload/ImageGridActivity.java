package com.pelletia.upload;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

/**
 * Album picker for several pictures: taps mark and unmark them, the title bar ("完成") returns their
 * files as the "files" string list (RESULT_OK).
 */
public class ImageGridActivity extends TestPicActivity {
    private final ArrayList<String> files = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showCount();
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putStringArrayListExtra("files", files);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    private void showCount() {
        titleView.setText("完成(" + files.size() + ")");
    }

    @Override
    protected void onPick(ImageItem item) {
        item.isSelected = !item.isSelected;
        if (item.isSelected) {
            files.add(item.imagePath);
        } else {
            files.remove(item.imagePath);
        }
        showCount();
        adapter.notifyDataSetChanged();
    }
}
