/*
 * Base adapter that forwards view creation, binding, item count and view types to a wrapped
 * adapter. It reports every change of the wrapped adapter as notifyDataSetChanged on itself.
 */
package wrapper;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter that shows another adapter's rows. Any change the wrapped adapter reports is passed on
 * as a full refresh of this one, because subclasses may add rows of their own.
 */
public abstract class RecyclerAdapterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A raw type, so an adapter with any holder type can be wrapped. The unchecked bind below
     * relies on holders made by this same wrapped adapter.
     */
    protected final RecyclerView.Adapter wrappedAdapter;

    public RecyclerAdapterWrapper(RecyclerView.Adapter wrapped) {
        this.wrappedAdapter = wrapped;
        // Registered once here and never unregistered, so the wrapped adapter keeps a reference to
        // this wrapper for as long as it lives.
        wrappedAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Every range event becomes a full refresh because the wrapped adapter's positions
                // need not match this one's, e.g. an insert at 3 there could be row 4 here.
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions are passed through unchanged; a subclass that adds rows must map them before
        // calling this.
        wrappedAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return wrappedAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // View types come from the wrapped adapter, so a subclass adding its own row type must use
        // values the wrapped adapter doesn't.
        return wrappedAdapter.getItemViewType(position);
    }
}
