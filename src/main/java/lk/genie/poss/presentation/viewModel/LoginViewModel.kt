/*
 * Sends a login request through the repository and publishes each outcome as LiveData for the UI
 * to observe. A call to login posts Loading, checks connectivity, then collects the repository
 * flow. Each emitted result becomes either the success result itself or an Error carrying the
 * first message available. Missing network and caught exceptions also end up as an Error on the
 * same LiveData.
 */
package lk.genie.poss.presentation.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import lk.genie.R
import lk.genie.poss.data.api.NetworkResult
import lk.genie.poss.data.model.login.LoginRequest
import lk.genie.poss.data.model.login.LoginResponse
import lk.genie.poss.data.util.Utils
import lk.genie.poss.repository.Repository

@HiltViewModel
class LoginViewModel @Inject constructor(private val repository: Repository,
        application: Application
) : AndroidViewModel(application){
    /**
     * Only this class writes to this backing field; observers see it through the read-only
     * loginResponse.
     */
    private val _loginResponse: MutableLiveData<NetworkResult<LoginResponse>> = MutableLiveData()

    val loginResponse: LiveData<NetworkResult<LoginResponse>> = _loginResponse

    /**
     * Returns the launched Job, and Loading is posted before any connectivity check or request.
     */
    fun login(auth:String, loginRequest: LoginRequest) = viewModelScope.launch {
        _loginResponse.postValue(NetworkResult.Loading())
        try {
            if (Utils.isNetworkAvailable(getApplication<Application>())) {
                viewModelScope.launch {
                    repository.login(auth,loginRequest).collect() { networkResult ->
                        if(networkResult.data?.response?.responseCode == "00"){
                            // Assigned directly because viewModelScope runs on the main thread.
                            _loginResponse.value = networkResult
                        }else if(networkResult.message != null){
                            _loginResponse.postValue(NetworkResult.Error(networkResult.code ?: "",
                                networkResult.message))
                        }else if(networkResult.data?.response?.message != null){
                            _loginResponse.postValue(NetworkResult.Error(networkResult.data?.response?.responseCode ?: "",
                                networkResult.data.response.message))
                        }else if(networkResult.data?.response?.responseMessage != null){
                            _loginResponse.postValue(NetworkResult.Error(networkResult.data?.response?.responseCode ?: "",
                                networkResult.data.response.responseMessage))
                        }else{
                            _loginResponse.postValue(NetworkResult.Error("",
                                getApplication<Application>().applicationContext.getString(R.string.something_went_wrong)))
                        }
                    }
                }
            }else {
                _loginResponse.postValue(NetworkResult.Error("",
                    getApplication<Application>().applicationContext.getString(R.string.internet_not_available)))
            }
        } catch (e: Exception) {
            // A null exception message turns into the text "null" here.
            _loginResponse.postValue(NetworkResult.Error("",e.message.toString()))
        }
    }
}
