// Stand-in for the Kuaishou (KS) ad SDK's bidding request record, under the name app.util.StringHelper
// gives it (buildRequest): holds the code id, the expected price and the bid JSON with its nonce.
// No network.
package com.kwad.sdk.commercial;

public final class b_2 {

    private String codeId;
    private double expectedPrice;
    private String bidJson;
    private String nonce;

    private b_2() {
    }

    public static b_2 zQ() {
        return new b_2();
    }

    /** Sets the code id. */
    public b_2 cl(String codeId) {
        this.codeId = codeId;
        return this;
    }

    /** Sets the expected price. */
    public b_2 i(double expectedPrice) {
        this.expectedPrice = expectedPrice;
        return this;
    }

    /** Sets the bid JSON and its nonce. */
    public b_2 L(String bidJson, String nonce) {
        this.bidJson = bidJson;
        this.nonce = nonce;
        return this;
    }
}
