package app.tv.apps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import ir.ixsavo.smg.tv.LayoutIds;
import ir.ixsavo.smg.tv.ViewIds;

import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter {

    private List apps;

    public AppListAdapter(List apps) {
        this.apps = apps;
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.item_app, parent, false);

        return new AppViewHolder(itemView);
    }

    private Bitmap roundCorners(Context context, Bitmap bitmap, float radiusDp) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Path path = new Path();
        float density = context.getResources().getDisplayMetrics().density;
        float radiusPx = radiusDp * density;

        path.addRoundRect(new RectF(0, 0, width, height), radiusPx, radiusPx, Path.Direction.CW);

        canvas.clipPath(path);
        canvas.drawBitmap(bitmap, 0, 0, paint);

        return output;
    }

    public void bindItem(AppViewHolder holder, int pos) {
        AppInfo app = (AppInfo) apps.get(pos);
        ImageView iconView = holder.iconView;
        if(app.getImageBase64() != null) {
            byte[] decodedBytes = Base64.decode(app.getImageBase64(), Base64.DEFAULT);
            Bitmap originalBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
            Bitmap roundedBitmap = roundCorners(iconView.getContext(), originalBitmap, 22);

            iconView.setImageBitmap(roundedBitmap);

            iconView.setContentDescription(app.getName());
            iconView.setTag(app.getAppId());
        }
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((AppViewHolder) holder, position);
    }

    class AppViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;

        public AppViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(ViewIds.iconView);
        }
    }
}
