/*
 * Builds the signed-in user's profile screen. Once the view exists, one coroutine tied to the
 * fragment's lifecycle reads the user's row from "profiles" and then their newest row from
 * "course_enrollments", filling the text fields and loading the avatar with Coil. The avatar URL
 * is kept in a field for the digital ID button. That button reads its other values back from the
 * text views, so it passes whatever they show at the moment of the tap. Any failure other than
 * cancellation ends in a toast.
 */
package ke.co.vivace.portal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import coil.load
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Order
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class ProfileFragment : Fragment() {

    /**
     * Set from the profile row after loading. It stays null until then, or when no profile row
     * exists, and is passed unchanged to the ID dialog.
     */
    private var currentAvatarUrl: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val tvName = view.findViewById<TextView>(R.id.tvName)
        val tvRole = view.findViewById<TextView>(R.id.tvRole)
        val tvAdmNo = view.findViewById<TextView>(R.id.tvAdmNo)
        val tvCohort = view.findViewById<TextView>(R.id.tvCohort)
        val tvCourse = view.findViewById<TextView>(R.id.tvCourse)
        val tvStartDate = view.findViewById<TextView>(R.id.tvStartDate)
        val etEmail = view.findViewById<TextInputEditText>(R.id.etEmail)
        val etPhone = view.findViewById<TextInputEditText>(R.id.etPhone)
        val imgAvatar = view.findViewById<ImageView>(R.id.imgAvatar)
        val btnEdit = view.findViewById<MaterialButton>(R.id.btnEdit)
        val btnGenerateID = view.findViewById<MaterialButton>(R.id.btnGenerateID)

        lifecycleScope.launch {
            try {
                // With no signed-in user the coroutine returns quietly, and every view keeps its
                // inflated content.
                val user = SupabaseClient.client.auth.currentUserOrNull() ?: return@launch
                
                // Load Profile
                val profile = SupabaseClient.client.from("profiles")
                    .select {
                        filter { eq("id", user.id) }
                    }.decodeList<UserProfile>().firstOrNull()

                // firstOrNull gives null when no row matches the user id, and then none of the
                // profile views are changed.
                if (profile != null) {
                    tvName.text = profile.fullName ?: "Student"
                    // Only the first character is raised, so "student" becomes "Student".
                    tvRole.text = profile.role?.replaceFirstChar { it.uppercase() } ?: "Student"
                    tvAdmNo.text = profile.admissionNumber ?: "Pending"
                    tvCohort.text = profile.cohort ?: "N/A"
                    etEmail.setText(profile.email)
                    etPhone.setText(profile.phone ?: "")
                    
                    currentAvatarUrl = profile.avatarUrl
                    // A null or empty URL skips Coil entirely, so the image view keeps its layout
                    // drawable. A failed load shows the logo instead.
                    if (!profile.avatarUrl.isNullOrEmpty()) {
                        imgAvatar.load(profile.avatarUrl) {
                            crossfade(true)
                            placeholder(R.drawable.vivace_logo)
                            error(R.drawable.vivace_logo) 
                        }
                    }
                }

                // Load Enrollment
                val enrollmentResult = SupabaseClient.client.from("course_enrollments")
                    .select(columns = Columns.list("status", "enrollment_date", "course:courses(name, level)")) {
                        filter { eq("student_id", user.id) }
                        // Only one enrollment row is shown: the newest, as on the dashboard.
                        order(column = "enrollment_date", order = Order.DESCENDING)
                        limit(1)
                    }.decodeList<EnrollmentResult>()

                if (enrollmentResult.isNotEmpty()) {
                    val enrollment = enrollmentResult[0]
                    val courseName = enrollment.course?.name ?: "Unknown Course"
                    val courseLevel = enrollment.course?.level ?: ""
                    
                    // A missing level still prints the brackets: a course named "Music" with a
                    // null level shows "Music ()".
                    tvCourse.text = "$courseName ($courseLevel)"
                    tvStartDate.text = formatDate(enrollment.enrollmentDate)
                } else {
                    tvCourse.text = "Not Enrolled"
                    tvStartDate.text = "-"
                }

            } catch (e: Exception) {
                // Leaving the screen cancels the queries; that is no error and gets no toast.
                if (e is CancellationException) throw e
                e.printStackTrace()
                Toast.makeText(context, "Error loading profile", Toast.LENGTH_SHORT).show()
            }
        }
        
        btnEdit.setOnClickListener {
            Toast.makeText(context, "Edit Profile coming in next update!", Toast.LENGTH_SHORT).show()
        }

        btnGenerateID.setOnClickListener {
            // Tapping before loading finishes passes the views' current text, not values taken
            // from the database.
            val name = tvName.text.toString()
            val admNo = tvAdmNo.text.toString()
            val course = tvCourse.text.toString() // This might catch "Not Enrolled" if user is fresh
            val cohort = tvCohort.text.toString()
            
            val dialog = DigitalIdDialog.newInstance(name, admNo, course, cohort, currentAvatarUrl)
            dialog.show(parentFragmentManager, "DigitalID")
        }
    }

    /**
     * Converts a date or ISO timestamp string into day, short month name and year, using the
     * device's default locale. A null input gives "-".
     */
    private fun formatDate(dateString: String?): String {
        if (dateString == null) return "-"
        try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val outputFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
            // Keep only the date part of an ISO timestamp
            val cleanDate = dateString.substringBefore("T")
            // Any parse failure falls through to the catch and returns the input unchanged. This
            // includes a null result rejected by !!.
            val date = inputFormat.parse(cleanDate)!!
            return outputFormat.format(date)
        } catch (e: Exception) {
            return dateString // simple fallback
        }
    }
}
