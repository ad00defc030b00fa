/*
 * Extension helpers that run single fragment transactions on an activity's support fragment
 * manager or on a fragment's child manager. Each add or replace helper begins a transaction,
 * optionally pushes it onto the back stack with no name, then commits normally or allowing state
 * loss. stackFragments builds a back stack from several fragments. The plain Activity overloads
 * forward to the AppCompatActivity versions and report whether the cast succeeded.
 */
package com.zalvono.activeinsight.extensions

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

fun AppCompatActivity.addFragment(fragment: Fragment, containerId: Int, withBackStack: Boolean = true, allowStateLose: Boolean = false) {
  with(supportFragmentManager.beginTransaction()) {
    add(containerId, fragment)

    if (withBackStack) {
      addToBackStack(null)
    }

    // A normal commit throws once the host has saved its state; commitAllowingStateLoss avoids
    // that, but the change may be lost if state is restored.
    if (allowStateLose) {
      commitAllowingStateLoss()
    } else {
      commit()
    }
  }
}

fun AppCompatActivity.replaceFragment(
  fragment: Fragment,
  containerId: Int,
  withBackStack: Boolean = true,
  allowStateLose: Boolean = false
) {
  with(supportFragmentManager.beginTransaction()) {
    replace(containerId, fragment)

    if (withBackStack) {
      addToBackStack(null)
    }

    if (allowStateLose) {
      commitAllowingStateLoss()
    } else {
      commit()
    }
  }
}

fun Fragment.replaceChildFragment(
  fragment: Fragment,
  containerId: Int,
  withBackStack: Boolean = true,
  allowStateLose: Boolean = false
) {
  with(childFragmentManager.beginTransaction()) {
    replace(containerId, fragment)

    if (withBackStack) {
      addToBackStack(null)
    }

    if (allowStateLose) {
      commitAllowingStateLoss()
    } else {
      commit()
    }
  }
}

fun AppCompatActivity.stackFragments(containerId: Int, vararg fragments: Fragment) {
  if (fragments.isNotEmpty()) {
    // The first fragment gets no back stack entry. For fragments A, B, C, two entries named after
    // B and C are pushed, so back from C shows B.
    supportFragmentManager.beginTransaction().add(containerId, fragments[0]).commit()
    for (i in 1 until fragments.size) {
      supportFragmentManager.beginTransaction()
          .replace(containerId, fragments[i])
          .addToBackStack(fragments[i].javaClass.simpleName)
          .commit()
    }
  } else {
    throw IllegalArgumentException("At least one fragment is required")
  }
}

// -- Activity

fun Activity.addFragment(fragment: Fragment, containerId: Int, withBackStack: Boolean = true, allowStateLose: Boolean = false): Boolean {
  // The safe cast yields null for a non-AppCompatActivity, giving false; otherwise run returns
  // Unit, giving true.
  return (this as? AppCompatActivity)?.run {
    addFragment(fragment, containerId, withBackStack, allowStateLose)
  } != null
}

fun Activity.replaceFragment(
  fragment: Fragment,
  containerId: Int,
  withBackStack: Boolean = true,
  allowStateLose: Boolean = false
): Boolean {
  return (this as? AppCompatActivity)?.run {
    replaceFragment(fragment, containerId, withBackStack, allowStateLose)
  } != null
}
