package com.ralnono.eforms.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ralnono.eforms.databinding.FragmentChecklistActivityListBinding
import com.ralnono.eforms.misc.constants.ChecklistConstants
import com.ralnono.eforms.viewmodel.fragment.ActivityListViewModel

/**
 * The checklist activities, shown when there is more than one to choose from. The chosen activity
 * goes into the model and the host is asked for its template list.
 */
class ActivityList : Fragment() {

    private var binding: FragmentChecklistActivityListBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentChecklistActivityListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val model = FormsScreens.model(this) ?: return
        val viewModel = ActivityListViewModel(requireContext(), model)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.checklistActivitiesViewModel = viewModel
        binding.lvListActivityList.setOnItemClickListener { _, _, position, _ ->
            val activity = viewModel.activities.getOrNull(position) ?: return@setOnItemClickListener
            synchronized(model) {
                model.activityTypeId = activity.activityTypeId ?: ""
                // The templates depend on the activity, so the template list loads them anew.
                model.getTemplateList = null
            }
            FormsScreens.open(requireContext(), ChecklistConstants.BroadcastIntentType.LoadTemplateList, model)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
