/*
 * Shows an Int progress value, treated as a percentage, on the start screen: the bar, a "value%"
 * label, and an image moved along its constraint through horizontalBias. A value of 40 gives bias
 * 0.4; reassigning layoutParams applies the new bias.
 */
package app.listeners

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import com.example.myapplication.StartActivity
import com.example.myapplication.databinding.ActivityStartBinding

class StartProgressObserver(val activity: StartActivity) : Observer<Int> {
    override fun onChanged(value: Int) {
        val binding = activity.mBinding as ActivityStartBinding
        binding.progress.progress = value
        binding.progressText.text = "$value%"
        binding.progressImg.apply {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                horizontalBias = value / 100f
            }
        }
    }

}
