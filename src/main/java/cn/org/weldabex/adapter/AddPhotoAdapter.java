/*
 * Backs a list of photo tiles for an upload form, where the list may end with one marker entry
 * whose file name is logo, license, prove or headPhoto and which is drawn as an add button.
 * getUploadPhoto collects local files keyed by each photo's uuid. upatePhotoPath takes a map keyed
 * by the same uuids and stores each uploaded path on its photo, and getView then prefers that path
 * over the local file. getUploadPhoto and getJsonData both skip the marker entries by their file
 * name. Clicks on a tile's image or delete icon go to the inner listener, with the tile position
 * kept on the tile's frame.
 */
package cn.org.weldabex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.org.weldabex.R;
import cn.org.weldabex.base.BaseImage;
import cn.org.weldabex.event.InnerItemOnclickListener;
import cn.org.weldabex.model.CommitPhoto;
import cn.org.weldabex.utils.JsonUtils;
import cn.org.weldabex.utils.StringUtils;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddPhotoAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;

    /**
     * Replaced, not copied, by setList and the two-argument constructor, so changes made here show
     * in the caller's list.
     */
    private List<CommitPhoto> photoList = new ArrayList<>();

    private LayoutInflater layoutInflater;

    private InnerItemOnclickListener mListener;

    /**
     * When true, getView hides the delete icon on every photo tile.
     */
    private boolean isSingle = false;

    public AddPhotoAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(this.context);
    }

    public AddPhotoAdapter(Context context, List<CommitPhoto> photos) {
        this.context = context;
        this.photoList = photos;
        layoutInflater = LayoutInflater.from(this.context);
    }

    public void addItem(CommitPhoto photo) {
        this.photoList.add(photo);
        notifyDataSetChanged();
    }

    public void clear() {
        // Swaps in a new list instead of emptying the old one, so a list passed in earlier keeps
        // its contents; no refresh is triggered.
        this.photoList = new ArrayList<CommitPhoto>();
    }

    /**
     * Builds one entry from each media's compressed path. For example, three picked media and btn
     * "logo" give four entries: the first media flagged by setCover(1), and the marker last.
     */
    public void addItems(List<LocalMedia> datas, String btn) {
        Integer i = 0;
        if (datas != null) {
            for (LocalMedia media : datas) {
                CommitPhoto photo = new CommitPhoto(media.getCompressPath());
                if (i.intValue() == 0) {
                    photo.setCover(1);
                }
                this.photoList.add(photo);
                i += 1;
            }
        }
        if (!StringUtils.isEmpty(btn)) {
            // getCount() equals the list size at this point, so the marker goes at the end, where
            // getView looks for it.
            photoList.add(getCount(), new CommitPhoto(btn));
        }
        notifyDataSetChanged();
    }

    public void addItem(String btn) {
        photoList.add(getCount(), new CommitPhoto(btn));
        notifyDataSetChanged();
    }

    public void addItemPhoto(String path) {
        CommitPhoto photo = new CommitPhoto();
        photo.setPhotoPath(path);
        // Appends an entry that has only a photo path, which getView loads from the remote media
        // base.
        photoList.add(getCount(), photo);
        notifyDataSetChanged();
    }

    public void removeItem(Integer pos) {
        // Looks up the entry at pos and removes the first entry equal to it; an out-of-range pos
        // throws IndexOutOfBoundsException.
        photoList.remove(photoList.get(pos));
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        if (mListener != null) {
            mListener.itemClick(view);
        }
    }


    public void setOnInnerItemOnClickListener(InnerItemOnclickListener listener) {
        this.mListener = listener;
    }

    public void setList(List<CommitPhoto> data) {
        this.photoList = data;
    }

    public List<CommitPhoto> getList() {
        return this.photoList;
    }

    @Override
    public int getCount() {
        return photoList.size();
    }

    @Override
    public Object getItem(int i) {
        return photoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * 以 uuid 为键，收集待上传的本地文件
     * @return map
     */
    public Map<String, File> getUploadPhoto() {
        // Entries with an empty file name are skipped as well, and each remaining file name is
        // opened as a local File path. If two entries share a uuid, only the later file is kept.
        Map<String, File> map = new HashMap<>();
        for (CommitPhoto photo : photoList) {
            if ("logo".equals(photo.getFileName())) {
                continue;
            }
            if ("license".equals(photo.getFileName())) {
                continue;
            }
            if ("prove".equals(photo.getFileName())) {
                continue;
            }
            if ("headPhoto".equals(photo.getFileName())) {
                continue;
            }
            if (StringUtils.isEmpty(photo.getFileName())) {
                continue;
            }
            map.put(photo.getUuid(), new File(photo.getFileName()));
        }
        return map;
    }

    public void upatePhotoPath(Map<String, Object> map) {
        for (CommitPhoto photo : photoList) {
            // Each value is expected to be a map holding the uploaded location under "path";
            // photos whose uuid has no entry keep their current path.
            Map<String, String> fileMap = (Map<String, String>) map.get(photo.getUuid());
            if (fileMap != null) {
                photo.setPhotoPath(fileMap.get("path"));
            }
        }
    }

    /**
     * Unlike getUploadPhoto, this keeps entries with an empty file name. It returns an empty
     * string instead of serializing an empty list when only markers remain or the list is empty.
     */
    public String getJsonData() {
        List<CommitPhoto> photos = new ArrayList<>();
        for (CommitPhoto photo : photoList) {
            if ("logo".equals(photo.getFileName())) {
                continue;
            }
            if ("license".equals(photo.getFileName())) {
                continue;
            }
            if ("prove".equals(photo.getFileName())) {
                continue;
            }
            if ("headPhoto".equals(photo.getFileName())) {
                continue;
            }
            photos.add(photo);
        }
        if (photos.size() <= 0) {
            return "";
        }
        return JsonUtils.toJson(photos);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates a tile only when no recycled view is offered, and keeps its three child views
        // in a ViewHolder set as the view's tag.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_add_photo, null);
            ViewHolder holder = new ViewHolder();
            holder.newPhoto = view.findViewById(R.id.item_add_photo_new);
            holder.newBtn = view.findViewById(R.id.item_add_photo_btn);
            holder.newBtnImage = view.findViewById(R.id.item_add_photo_btn_img);
            view.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) view.getTag();
        CommitPhoto photo = photoList.get(i);
        // A marker shows as an add button only in the last position; a marker anywhere else falls
        // through to the photo branch.
        if (i == getCount() - 1 && "logo".equals(photo.getFileName())) {
            holder.newBtn.setVisibility(View.VISIBLE);
            holder.newPhoto.setVisibility(View.GONE);
            holder.newBtnImage.setImageDrawable(
                ContextCompat.getDrawable(context, R.mipmap.upload_logo));
        } else if (i == getCount() - 1 && "license".equals(photo.getFileName())) {
            holder.newBtn.setVisibility(View.VISIBLE);
            holder.newPhoto.setVisibility(View.GONE);
            holder.newBtnImage.setImageDrawable(
                ContextCompat.getDrawable(context, R.mipmap.upload_license));
        } else if (i == getCount() - 1 && "prove".equals(photo.getFileName())) {
            holder.newBtn.setVisibility(View.VISIBLE);
            holder.newPhoto.setVisibility(View.GONE);
            holder.newBtnImage.setImageDrawable(
                ContextCompat.getDrawable(context, R.mipmap.upload_prove));
        } else if (i == getCount() - 1 && "headPhoto".equals(photo.getFileName())) {
            holder.newBtn.setVisibility(View.VISIBLE);
            holder.newPhoto.setVisibility(View.GONE);
            holder.newBtnImage.setImageDrawable(
                ContextCompat.getDrawable(context, R.mipmap.upload_head_photo));
        } else {
            holder.newBtn.setVisibility(View.GONE);
            holder.newPhoto.setVisibility(View.VISIBLE);

            ImageView photoImage = holder.newPhoto.findViewById(R.id.item_add_photo_img);
            ImageView photoDel = holder.newPhoto.findViewById(R.id.item_add_photo_del);
            TextView photoCover = holder.newPhoto.findViewById(R.id.item_add_photo_cover);

            // The cover label stays invisible here, even for the photo flagged by setCover(1).
            photoCover.setVisibility(View.INVISIBLE);

            if (isSingle) {
                photoDel.setVisibility(View.GONE);
            } else {
                photoDel.setVisibility(View.VISIBLE); //删除图标
            }

            // Both children share this adapter as their listener. The listener receives the
            // clicked child, while the position is stored on its parent frame under
            // R.id.itemPosition.
            photoImage.setOnClickListener(this);
            photoDel.setOnClickListener(this);
            holder.newPhoto.setTag(R.id.itemPosition, i);

            // An uploaded path is loaded from the remote media base; otherwise the file name is
            // used directly as the image source. Corners are rounded with radius 8.
            if (!StringUtils.isEmpty(photo.getPhotoPath())) {
                BaseImage.getInstance().displayRoundImage(context,
                    "https://media-bucket.example/" + photo.getPhotoPath(),
                    photoImage, 8);
            } else {
                BaseImage.getInstance().displayRoundImage(context, photo.getFileName(),
                    photoImage, 8);
            }
        }
        return view;
    }


    /**
     * Holds the photo frame and the add-button parts of one tile. The photo's own image, delete
     * icon and cover label are looked up again in every getView call.
     */
    class ViewHolder {

        FrameLayout newPhoto;

        LinearLayout newBtn;

        ImageView newBtnImage;
    }

    public boolean isSingle() {
        return isSingle;
    }

    public void setSingle(boolean single) {
        isSingle = single;
    }
}
