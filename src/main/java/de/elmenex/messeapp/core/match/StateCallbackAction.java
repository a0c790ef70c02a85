/*
 * Binds a MatchRequestState to an optional one-argument callback and exposes the pair as a
 * no-argument Kotlin function, so a dialog listener can later report that state. invoke delegates
 * to invokeCallback and returns Unit, as Function0 requires.
 */
package de.elmenex.messeapp.core.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class StateCallbackAction extends Lambda implements Function0 {
    final Function1 callback;
    final MatchRequestState state;

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        invokeCallback();
        return Unit.INSTANCE;
    }

    public final void invokeCallback() {
        Function1 function1 = this.callback;
        if (function1 != null) {
            function1.invoke(this.state);
        }
    }

    StateCallbackAction(Function1 function1, MatchRequestState matchRequestState) {
        // Arity 0 tells the Kotlin Lambda base class that this function takes no arguments.
        super(0);
        this.callback = function1;
        this.state = matchRequestState;
    }
}
