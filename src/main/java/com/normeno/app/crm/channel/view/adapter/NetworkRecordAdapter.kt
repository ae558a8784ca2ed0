/*
 * Lists network records in a RecyclerView. setData swaps in a new list and redraws every row. Each
 * bound row writes the record's method, URL and response code into one text view and its duration
 * into another.
 */
package com.normeno.app.crm.channel.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didichuxing.doraemonkit.kit.network.bean.NetworkRecord
import com.normeno.app.crm.channel.R

/**
 * Monitored requests: method, URL and status on the first line, duration on the second.
 */
class NetworkRecordAdapter(private val context: Context) : RecyclerView.Adapter<NetworkRecordAdapter.Holder>() {

    private var records: List<NetworkRecord> = emptyList()

    /**
     * Keeps a reference to the given list itself and refreshes all rows, since no change details
     * are known.
     */
    fun setData(data: List<NetworkRecord>) {
        records = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_network_record, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val record = records[position]
        holder.url.text = "${record.method} ${record.url} ${record.responseCode}"
        // The duration is end time minus start time, for example 1250 - 1000 shown as 250ms.
        holder.time.text = "${record.endTime - record.startTime}ms"
    }

    override fun getItemCount(): Int = records.size

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val url: TextView = view.findViewById<TextView>(R.id.tv_record_url)!!
        val time: TextView = view.findViewById<TextView>(R.id.tv_record_time)!!
    }
}
