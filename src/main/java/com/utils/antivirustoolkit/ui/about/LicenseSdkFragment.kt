/*
 * Lists library names beside their licences: two string arrays are paired by index and shown
 * through an inline RecyclerView adapter whose rows use the item_link layout. The back button goes
 * through ClickRouter with code 2.
 */
package com.utils.antivirustoolkit.ui.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clicks.ClickRouter
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.databinding.FragmentAboutSdkBinding

// The libraries the app is built with and their licences.
class LicenseSdkFragment : Fragment() {
    lateinit var binding: FragmentAboutSdkBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_about_sdk, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backButton.setOnClickListener(ClickRouter(this, 2))
        // zip pairs entries by position and stops at the shorter array: with 5 names and 4
        // licences only 4 rows appear, and the fifth name is dropped.
        val libraries = resources.getStringArray(R.array.about_sdk_names).zip(resources.getStringArray(R.array.about_sdk_licenses))
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // The count is the number of pairs, fixed when the view is created.
            override fun getItemCount() = libraries.size

            // The holder is an empty anonymous subclass, so each bind looks up the two texts again
            // with findViewById.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_link, parent, false)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                holder.itemView.findViewById<TextView>(R.id.linkTitle).text = libraries[position].first
                holder.itemView.findViewById<TextView>(R.id.linkLicense).text = libraries[position].second
            }
        }
    }
}
