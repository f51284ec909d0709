/*
 * Each call asks the shared RetrofitClient for its default Retrofit and creates a HoldsServices
 * proxy from it.
 */
package holds2;

import loan.repository.LoanManager;

import velvitro.reader.holds.model.network.HoldsServices;

import app.core.http.RetrofitClient;

public class HoldsServiceFactory {

    private final RetrofitClient networkProvider = RetrofitClient.getInstance();

    private final LoanManager converterFactory = new LoanManager();

    public HoldsServices getHoldsServices() {
        return this.networkProvider.createDefaultRetrofit().create(HoldsServices.class);
    }

}
