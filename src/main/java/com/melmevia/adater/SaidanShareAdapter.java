/*
 * Builds the rows of the share-post feed: avatar, name, time, title, content, like and comment
 * counts, and up to three photos. A like tap goes through ZanClickListener, which stores the row
 * in clickedPosition and sends a request answered by the one shared zanCallback;
 * ZanResponseListener then reads clickedPosition to update that row's count. Tapping the comment
 * area opens the detail screen, and tapping the avatar or the name opens the poster's profile.
 */
package com.melmevia.adater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.regou123.R;
import com.melmevia.base.ArrayListAdapter;
import com.melmevia.model.BaskSingleEntity;
import com.melmevia.util.ImageDisplayHelper;
import com.melmevia.util.StringResponseListener;

import java.util.ArrayList;

public class SaidanShareAdapter extends ArrayListAdapter {
    /**
     * Index of the row whose like request was sent last; a second tap before the reply comes back
     * overwrites it, and the reply then updates the newer row.
     */
    int clickedPosition;
    /**
     * A single callback instance serves every like request made from this adapter.
     */
    StringResponseListener zanCallback = new ZanResponseListener(
        this);

    public SaidanShareAdapter(Context context, ArrayList<?> list) {
        super(context, list);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView,
            ViewGroup parent) {
        ShareHolder holder;
        if (convertView == null) {
            holder = new ShareHolder();
            convertView = inflater.inflate(R.layout.saidanshare_item,
                    null);
            holder.layoutZan = (LinearLayout) convertView.findViewById(
                R.id.ll_dianzhan);
            holder.layoutComment = (LinearLayout) convertView.findViewById(
                R.id.ll_commnu);
            holder.imgAvatar = (ImageView) convertView.findViewById(
                R.id.img_usericon);
            holder.imgPhoto1 = (ImageView) convertView.findViewById(
                R.id.img_baskimage1);
            holder.imgPhoto2 = (ImageView) convertView.findViewById(
                R.id.img_baskimage2);
            holder.imgPhoto3 = (ImageView) convertView.findViewById(
                R.id.img_baskimage3);
            holder.txUserName = (TextView) convertView.findViewById(
                R.id.tx_username);
            holder.txTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.txTitle = (TextView) convertView.findViewById(
                R.id.tv_title);
            holder.txTitle2 = (TextView) convertView.findViewById(R.id.tv_title2);
            holder.txZanNum = (TextView) convertView.findViewById(
                R.id.tv_dianzhannum);
            holder.txCommentNum = (TextView) convertView.findViewById(
                R.id.tv_commnumber);

            convertView.setTag(holder);
        }
        else {
            holder = (ShareHolder) convertView.getTag();
        }

        BaskSingleEntity baskSingleEntity = (BaskSingleEntity) getItem(
            position);

        // The avatar goes through displayImageWithLoader, while the photos below go through
        // displayImage.
        ImageDisplayHelper.displayImageWithLoader(context,
            baskSingleEntity.getSd_touxiang(), holder.imgAvatar, false);
        holder.txUserName.setText(baskSingleEntity.getSd_username());
        holder.txTime.setText(baskSingleEntity.getSd_time());
        holder.txTitle.setText(baskSingleEntity.getSd_title());
        holder.txTitle2.setText(baskSingleEntity.getSd_content());
        // The like and comment counts are passed to setText as they come.
        holder.txZanNum.setText(baskSingleEntity.getSd_zhan());
        holder.txCommentNum.setText(baskSingleEntity.getSd_ping());

        ImageView imgs[] = {holder.imgPhoto1, holder.imgPhoto2,
                holder.imgPhoto3};
        // Slot i is shown only while the photo list has more than i entries, and its image comes
        // from a fixed upload URL prefix plus the list entry; for example, two photos fill slots 0
        // and 1 and make slot 2 INVISIBLE, which keeps its space. Photos after the third are not
        // shown, and getSd_photolist must not be null.
        for (int i = 0; i < imgs.length; i++) {
            if (i < baskSingleEntity.getSd_photolist().size()) {
                imgs[i].setVisibility(View.VISIBLE);
                ImageDisplayHelper.displayImage(context,
                    "http://www.mall.example/statics/uploads/" + baskSingleEntity.getSd_photolist()
                    .get(i), imgs[i],
                    false);
            }
            else {
                imgs[i].setVisibility(View.INVISIBLE);
            }
        }
        // Four listeners are made per bind, each capturing the current position.
        holder.layoutComment.setOnClickListener(new ShareDetailClickListener(this, position));
        holder.layoutZan.setOnClickListener(new ZanClickListener(this, position));
        holder.imgAvatar.setOnClickListener(new AvatarClickListener(this, position));
        holder.txUserName.setOnClickListener(new NameClickListener(this, position));
        return convertView;
    }

    /**
     * The views of one share row, cached in the row's tag.
     */
    static class ShareHolder {
        LinearLayout layoutZan;
        LinearLayout layoutComment;
        ImageView imgAvatar, imgPhoto1, imgPhoto2, imgPhoto3;
        TextView txUserName;
        TextView txTime;
        TextView txTitle;
        TextView txTitle2; //描述
        TextView txZanNum, txCommentNum;
    }
}
