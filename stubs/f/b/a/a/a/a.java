/* Stand-in for the list library's adapter: rows of layoutId over M's list, filled by j, taps to Q. */
package f.b.a.a.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class a<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    public interface OnItemClickListener {
        void onItemClick(a<?, ?> adapter, View view, int position);
    }

    private final int layoutId;
    private List<T> data = new ArrayList<>();
    private Context context;
    private OnItemClickListener itemClickListener;

    public a(int layoutId) {
        this.layoutId = layoutId;
    }

    protected abstract void j(VH holder, T item);

    public Context q() {
        return context;
    }

    public void M(List<T> list) {
        data = list;
        notifyDataSetChanged();
    }

    public void Q(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public T y(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        VH holder = (VH) new BaseViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
        holder.itemView.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(this, view, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        j(holder, data.get(position));
    }
}
