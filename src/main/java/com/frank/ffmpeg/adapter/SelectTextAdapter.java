/*
 * Shows a list of strings as buttons and tracks one tapped button. A tap paints that button blue,
 * repaints the previous one dark gray and reports the position to a SelectListener. The selection
 * lives only in the button text color, and lastClickPosition links one tap to the next.
 */
package com.frank.ffmpeg.adapter;

import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.frank.ffmpeg.listener.SelectListener;
import com.pyzs.peiyinz.R;

import java.util.List;

public class SelectTextAdapter extends RecyclerView.Adapter {

    private List<String> items;
    private SelectListener selectListener;
    /**
     * Starts at 0, so a first tap on another row rebinds row 0.
     */
    private int lastClickPosition;

    public SelectTextAdapter(List<String> items) {
        this.items = items;
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ButtonHolder buttonHolder = (ButtonHolder) holder;
        buttonHolder.button.setText(items.get(position));
        // Every bind resets the color, which is how the earlier blue button turns gray once
        // notifyItemChanged rebinds it. It also means any rebind of the selected row, such as
        // after scrolling, shows it gray.
        buttonHolder.button.setTextColor(Color.DKGRAY);
        if (selectListener != null) {
            buttonHolder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: after tapping row 2 and then row 5, this call rebinds row 2 to dark
                    // gray, row 5 turns blue, and lastClickPosition becomes 5.
                    if (lastClickPosition != buttonHolder.getAdapterPosition()) {
                        notifyItemChanged(lastClickPosition);
                    }
                    Log.i("onBindViewHolder", "lastClickPosition=" + lastClickPosition);
                    buttonHolder.button.setTextColor(Color.BLUE);
                    selectListener.onSelect(buttonHolder.getAdapterPosition());
                    lastClickPosition = buttonHolder.getAdapterPosition();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        return new ButtonHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select, parent, false));
    }

    private class ButtonHolder extends RecyclerView.ViewHolder {

        Button button;

        ButtonHolder(View itemView) {
            super(itemView);
            button = itemView.findViewById(R.id.btn_select);
        }
    }
}
