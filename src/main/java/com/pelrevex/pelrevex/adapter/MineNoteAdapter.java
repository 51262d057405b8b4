/*
 * Binds each saved note into rv_item_note, showing only its mark_content. A BaseViewHolder
 * subclass looks up the content TextView once in its constructor instead of at every bind.
 */
package com.pelrevex.pelrevex.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevex.pelrevex.R;
import com.pelrevex.pelrevex.bean.NoteListResponse;

public class MineNoteAdapter extends BaseQuickAdapter<NoteListResponse.ListBean.Note, MineNoteAdapter.ListItemViewHolder>{


    public MineNoteAdapter() {
        super(R.layout.rv_item_note);
    }

    @Override
    protected void convert(ListItemViewHolder listItemViewHolder, NoteListResponse.ListBean.Note note) {
        setNoteItem(listItemViewHolder,note);
    }

    private void setNoteItem(ListItemViewHolder helper, NoteListResponse.ListBean.Note note) {
        helper.tvContent.setText(note.getMark_content());
    }

    public class ListItemViewHolder extends BaseViewHolder {
        TextView tvContent;

        public ListItemViewHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }

}
