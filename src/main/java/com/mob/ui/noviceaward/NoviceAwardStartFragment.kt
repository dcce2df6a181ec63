/*
 * Does all its work in onCreate and shows no view: it saves the prefs, starts NoviceAwardActivity
 * and removes itself, so adding it to a fragment manager is what triggers the step.
 */
package com.mob.ui.noviceaward

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.pages.viewmodel.NoviceAwardPrefs

/**
 * The step after the novice-award intro: keeps the day mode (the first of [NoviceAwardPrefs.DAYS],
 * as the day popup hands on no choice), marks the popup shown, opens the novice award and goes.
 */
class NoviceAwardStartFragment : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NoviceAwardPrefs.setDay(NoviceAwardPrefs.DAYS.first())
        NoviceAwardPrefs.markPopupShown()
        startActivity(Intent(requireContext(), NoviceAwardActivity::class.java))
        // commitAllowingStateLoss lets the removal go through even after state was saved.
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }
}
