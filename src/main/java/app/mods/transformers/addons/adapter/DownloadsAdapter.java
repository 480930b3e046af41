/*
 * Lists the file names of one MapDetails and downloads a file when its row's button is tapped.
 * Each file is fetched from Constants.BASE_URL plus its name into the app's files directory under
 * the same name. A 200 response marks the map as saved in the "saved" preferences, which
 * MapsFragment reads for its saved tab. The file is then offered to other apps through a
 * FileProvider view intent.
 */
package app.mods.transformers.addons.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.mods.transformers.addons.Constants;
import app.mods.transformers.addons.R;
import app.mods.transformers.addons.model.MapDetails;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import java.io.File;

public class DownloadsAdapter extends RecyclerView.Adapter<DownloadsAdapter.ViewHolder> {

    private Context context;
    private MapDetails map;

    public DownloadsAdapter(Context context, MapDetails map) {
        this.context = context;
        this.map = map;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.download_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The file name is both the URL suffix and the local file name, so a row for m1.mcaddon
        // writes m1.mcaddon into getFilesDir().
        final String name = map.getFiles().get(position);
        holder.fileName.setText(name);
        holder.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Ion.with(context)
                        .load(Constants.BASE_URL + name)
                        .write(new File(context.getFilesDir(), name))
                        .withResponse()
                        .setCallback(new FutureCallback<Response<File>>() {
                            @Override
                            public void onCompleted(Exception e, Response<File> result) {
                                // The exception test comes first, so result is only read when the
                                // request completed. Any status other than 200, such as 404,
                                // counts as a failure, and nothing is marked saved.
                                if (e != null || result.getHeaders().code() != 200) {
                                    Toast.makeText(context, "Не удалось скачать файл", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                Toast.makeText(context, "Файл скачан", Toast.LENGTH_SHORT).show();
                                // The key is the map id, not the file name, so one successful file
                                // marks the whole map as saved.
                                context.getSharedPreferences("saved", Context.MODE_PRIVATE).edit().putBoolean(map.getId(), true).apply();
                                // The authority must match a FileProvider registered as the
                                // package name plus ".files", or getUriForFile throws. The read
                                // grant lets the receiving app open this private file.
                                Intent intent = new Intent(Intent.ACTION_VIEW, FileProvider.getUriForFile(context,
                                        context.getPackageName() + ".files", result.getResult()));
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                try {
                                    context.startActivity(intent);
                                } catch (ActivityNotFoundException anfe) {
                                    // Reached when no installed app handles the file. The download
                                    // stays on disk and stays marked as saved.
                                    Toast.makeText(context, "Нет игры для этого файла", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        });
    }

    @Override
    public int getItemCount() {
        return map.getFiles().size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView fileName;
        View download;

        ViewHolder(View itemView) {
            super(itemView);
            fileName = itemView.findViewById(R.id.file_name);
            download = itemView.findViewById(R.id.download);
        }
    }
}
