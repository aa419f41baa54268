/*
 * Shows a student's digital ID card as a dialog. newInstance puts the values into the fragment's
 * arguments Bundle, onCreate copies them into fields, and onCreateView fills the card from those
 * fields, with fallbacks. onStart then sizes the dialog window. Because the values travel in
 * arguments, they are still available when the fragment is recreated. The Bundle keys written in
 * newInstance must match the keys read back in onCreate.
 */
package ke.co.vivace.portal

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import coil.Coil
import coil.request.ImageRequest
import java.util.Calendar

class DigitalIdDialog : DialogFragment() {

    /**
     * These fields are null until onCreate has run. Each one is then either a value from the
     * arguments or null.
     */
    private var fullName: String? = null
    private var admNo: String? = null
    private var course: String? = null
    private var cohort: String? = null
    private var avatarUrl: String? = null

    companion object {
        /**
         * avatarUrl may be null. A null avatar is stored as a null string, and no image load is
         * then started.
         */
        fun newInstance(name: String, adm: String, course: String, cohort: String, avatarUrl: String?): DigitalIdDialog {
            val args = Bundle()
            args.putString("name", name)
            args.putString("adm", adm)
            args.putString("course", course)
            args.putString("cohort", cohort)
            args.putString("avatar", avatarUrl)
            val fragment = DigitalIdDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fullName = arguments?.getString("name")
        admNo = arguments?.getString("adm")
        course = arguments?.getString("course")
        cohort = arguments?.getString("cohort")
        avatarUrl = arguments?.getString("avatar")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_digital_id, container, false)

        // Setup Data
        view.findViewById<TextView>(R.id.tvIdName).text = fullName ?: "Student"
        view.findViewById<TextView>(R.id.tvIdAdmNo).text = admNo ?: "Pending"
        
        // Clean course name (drop any parenthesized suffix for the ID)
        val cleanCourse = course?.substringBefore("(")
        // Text from the first "(" onward is dropped, so "Piano (Grade 5)" becomes "Piano " with
        // its trailing space. A name with no "(" stays whole, and a null course leaves the view
        // empty.
        view.findViewById<TextView>(R.id.tvIdCourse).text = cleanCourse
        
        view.findViewById<TextView>(R.id.tvIdCohort).text = cohort ?: "2026"

        // Expiry Date (Always Dec 31st of current year)
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        // The year comes from the device clock each time the view is created, so the expiry moves
        // forward with the calendar.
        view.findViewById<TextView>(R.id.tvIdExpiry).text = "31 Dec $currentYear"

        // Load Avatar
        val imgAvatar = view.findViewById<ImageView>(R.id.imgIdAvatar)
        // Both a null and an empty URL skip loading, so the image view keeps whatever the layout
        // sets.
        if (!avatarUrl.isNullOrEmpty()) {
            val request = ImageRequest.Builder(imgAvatar.context)
                .data(avatarUrl)
                .target(imgAvatar)
                .crossfade(true)
                .placeholder(R.drawable.vivace_logo) // Fallback icon
                .error(R.drawable.vivace_logo)
                .build()
            // The load runs asynchronously. The logo shows while it loads and stays if the load
            // fails.
            Coil.imageLoader(imgAvatar.context).enqueue(request)
        }

        // Transparent window background, no title bar
        dialog?.window?.apply {
            // A transparent background means only the inflated layout's own background is drawn.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requestFeature(Window.FEATURE_NO_TITLE)
        }

        return view
    }

    override fun onStart() {
        super.onStart()
        // The window is sized once the dialog is starting, so it wraps the card's content in both
        // directions.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
