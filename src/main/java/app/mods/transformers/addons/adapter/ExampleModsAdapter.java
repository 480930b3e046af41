/*
 * Binds ExampleModsItem rows, each a name and an image loaded from Constants.BASE_URL plus the
 * item's image path. Taps are reported by adapter position to one OnItemClickListener. Callers map
 * that position back into their own list, so that list must keep the same order as the one given
 * here. The wildcard list type lets ExampleMoreSkinsAdapter pass a list of ExampleMoreSkinsItem.
 */
package app.mods.transformers.addons.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.mods.transformers.addons.Constants;
import app.mods.transformers.addons.R;
import app.mods.transformers.addons.model.ExampleModsItem;

import com.koushikdutta.ion.Ion;

import java.util.ArrayList;

public class ExampleModsAdapter extends RecyclerView.Adapter<ExampleModsAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private Context mContext;
    private ArrayList<? extends ExampleModsItem> mExampleList;
    private OnItemClickListener mListener;

    public ExampleModsAdapter(Context context, ArrayList<? extends ExampleModsItem> exampleList) {
        mContext = context;
        mExampleList = exampleList;
    }

    /**
     * This must be called before any row is tapped, because the click handler calls mListener
     * directly.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.example_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ExampleModsItem item = mExampleList.get(position);
        holder.mTextViewName.setText(item.getName());
        // Ion loads asynchronously into the view. The image path is treated as relative, so
        // getImageUrl must not already include the base URL.
        Ion.with(holder.mImageView).load(Constants.BASE_URL + item.getImageUrl());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is passed on as the index into mExampleList.
                mListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mExampleList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;
        TextView mTextViewName;

        ViewHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.image_view);
            mTextViewName = itemView.findViewById(R.id.text_view_name);
        }
    }
}
