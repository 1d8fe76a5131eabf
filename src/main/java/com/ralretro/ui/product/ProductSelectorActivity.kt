/*
 * Shows a catalogue menu screen whose four cards each start another screen. Two of the cards open
 * the same pending-product screen and differ only in the "from" extra they attach, "added" or
 * "edited". The toolbar is installed as the action bar with an up arrow, and tapping that arrow
 * finishes this screen.
 */
package com.ralretro.ui.product

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import ui.styles.ViewIds
import com.vallevik.app.R
import com.ralretro.ui.aisle.AisleManagementActivity
import com.ralretro.ui.product.pending.PendingProductActivity

class ProductSelectorActivity : AppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_selector)

        // The toolbar has to be installed as the support action bar first; until then
        // supportActionBar is null and the up-arrow setup below is skipped.
        val toolbar = findViewById<View>(ViewIds.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        // add back arrow to toolbar
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }


        title = "Catalogue Management"

        findViewById<CardView>(ViewIds.manageProductCard).setOnClickListener {
            val intent = Intent(this@ProductSelectorActivity, ManageProductActivity::class.java)
            startActivity(intent)
        }
        findViewById<CardView>(ViewIds.aisleManagementCard).setOnClickListener {
            val intent = Intent(this@ProductSelectorActivity, AisleManagementActivity::class.java)
            startActivity(intent)
        }
        findViewById<CardView>(ViewIds.pendingAddedCard).setOnClickListener {
            val intent =
                Intent(this@ProductSelectorActivity, PendingProductActivity::class.java)
            // This string is the only value the shared pending screen gets to tell this card from
            // the "edited" one, so both must match whatever that screen checks for.
            intent.putExtra("from", "added")
            startActivity(intent)
        }
        findViewById<CardView>(ViewIds.pendingEditedCard).setOnClickListener {
            val intent =
                Intent(this@ProductSelectorActivity, PendingProductActivity::class.java)
            intent.putExtra("from", "edited")
            startActivity(intent)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Finishing returns to the screen that started this one. Returning true marks the tap
            // as handled, and any other item falls through to the superclass.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
