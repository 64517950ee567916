package bralatia.ewhoisw.ingame

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import app.main.core.util.ApiHelper

/** A screen of the menu: the toolbar, titled by the manifest's label, over one list. */
open class ListScreen : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list)
        // activity_list must hold R.id.toolbar; subclasses call super first so the layout exists.
        setSupportActionBar(findViewById(R.id.toolbar))
    }

    /**
     * Lazy, so applicationContext is read only after the activity is attached.
     */
    protected val apiHelper by lazy { ApiHelper(applicationContext) }
}
