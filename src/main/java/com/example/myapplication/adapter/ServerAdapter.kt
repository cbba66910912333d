/*
 * Turns each list item into an item_vps row by casting it to VpsBean.ReturnData.Server. The row
 * shows the server alias, a flag decoded from the assets by couShort, a checked or unchecked mark,
 * and an icon for the ping bucket.
 */
package com.example.myapplication.adapter

import android.graphics.BitmapFactory

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.myapplication.bean.VpsBean
import com.thunderbird.network.R

import de.hdodenhof.circleimageview.CircleImageView

class ServerAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_vps) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        // The adapter is typed Any, so any item of another type throws ClassCastException here.
        val server = item as VpsBean.ReturnData.Server
        holder.setText(R.id.textView6, server.alias_ser)
        // This reads country/<couShort>.png from assets, and use closes the stream after decoding.
        // If no such file exists, the open call throws.
        context.assets.open("country/${server.couShort}.png").use { inputStream ->
            holder.getView<CircleImageView>(R.id.imageView10)
                .setImageBitmap(BitmapFactory.decodeStream(inputStream))
        }

        // Both branches set the icon, so a recycled row never keeps the previous server's check
        // state.
        if (server.isCheck) {
            holder.setImageResource(R.id.check, R.drawable.ic_vps_check)
        } else {
            holder.setImageResource(R.id.check, R.drawable.ic_vps_uncheck)
        }
        // Ranges overlap, and the first match wins: 200 gets ic_ping_one, 600 gets ic_ping_two.
        // Below 0 or above 1001, the row shows no ping icon.
        when (server.ping) {
            in 0F..200F -> {
                holder.setImageResource(R.id.ping, R.drawable.ic_ping_one)
            }

            in 200F..600F -> {
                holder.setImageResource(R.id.ping, R.drawable.ic_ping_two)
            }

            in 600F..1001F -> {
                holder.setImageResource(R.id.ping, R.drawable.ic_ping_there)
            }

            else -> holder.setImageDrawable(R.id.ping, null)
        }


    }
}
