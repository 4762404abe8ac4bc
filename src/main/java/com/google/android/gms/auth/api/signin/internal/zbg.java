/*
 * Runs a sign-in call on a connected client: doExecute casts the client to zbe, takes its service
 * as zbs and calls zbe with a new zbf built from this call, the stored context and options, and
 * createFailedResult supplies the result when the call fails.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

final class zbg extends zbl {

    final Context a;

    final GoogleSignInOptions b;

    zbg(GoogleApiClient client, Context context, GoogleSignInOptions options) {
        super(client);
        this.a = context;
        this.b = options;
    }

    /**
     * The client passed here must be a zbe, or the cast throws ClassCastException.
     */
    @Override
    protected final void doExecute(Api.AnyClient client) throws RemoteException {
        ((zbs) ((zbe) client).getService()).zbe(new zbf(this, a, b), b);
    }

    @Override
    protected final Result createFailedResult(Status status) {
        // The null first argument leaves the result without a signed-in account, so only the
        // status carries the outcome.
        return new GoogleSignInResult(null, status);
    }
}
