/*
 * Signs a student in with email and password, or goes straight to the dashboard when a session
 * already exists. On success it starts MainActivity again in a cleared task instead of navigating.
 * On failure it shows the error message and lets the user try again.
 */
package ke.co.vivace.portal

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import ke.co.vivace.portal.databinding.FragmentLoginBinding
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class LoginFragment : Fragment() {

    private var _binding: FragmentLoginBinding? = null
    /**
     * Non-null only while the view exists; the coroutine's failure path uses _binding?. because
     * the view may be gone by then.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A signed-in student goes straight on; the action pops this screen so Back skips it.
        if (SupabaseClient.client.auth.currentUserOrNull() != null) {
            findNavController().navigate(R.id.action_login_to_dashboard)
            // Returning here leaves no click listener on a screen that is already being left.
            return
        }

        binding.btnLogin.setOnClickListener { signIn() }
    }

    private fun signIn() {
        val email = binding.etEmail.text.toString().trim()
        // The email is trimmed, but the password is used exactly as typed.
        val password = binding.etPassword.text.toString()
        if (email.isEmpty() || password.isEmpty()) {
            Toast.makeText(context, "Please enter your email and password", Toast.LENGTH_SHORT).show()
            return
        }

        // Disabled while the request runs so repeated taps can't start parallel sign-ins; only the
        // failure path enables it again.
        binding.btnLogin.isEnabled = false
        // Uses the fragment's own scope, which is cancelled when the fragment is destroyed.
        lifecycleScope.launch {
            try {
                SupabaseClient.client.auth.signInWith(Email) {
                    this.email = email
                    this.password = password
                }
                // A fresh MainActivity, as after logging out, fills the drawer header for this
                // student and opens the dashboard.
                val intent = Intent(requireContext(), MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                requireActivity().finish()
            } catch (e: Exception) {
                // A request cut off by leaving the screen ends here as cancellation and is
                // rethrown, so no "Login failed" toast appears.
                if (e is CancellationException) throw e
                e.printStackTrace()
                Toast.makeText(context, "Login failed: ${e.message}", Toast.LENGTH_LONG).show()
                _binding?.btnLogin?.isEnabled = true
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
