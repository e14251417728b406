// Stand-in key material for com.wc.mycode.JniUtils (the app's native crypto library, absent here):
// two RSA-2048 key pairs generated for this project, Base64 of the DER encodings (public keys X.509
// SubjectPublicKeyInfo, private keys PKCS#8). The request pair: the app encrypts what it sends with
// the public key, the stub server decrypts with the private key. The response pair: the stub server
// encrypts with the public key (the host list's domain, the AES keys of payloads), the app decrypts
// with the private key. JniUtils uses REQUEST_PUBLIC_KEY and RESPONSE_PRIVATE_KEY only; the stub
// server reads the other two from here.
package com.wc.mycode;

public final class JniKeys {

    private JniKeys() {
    }

    /** Request pair, public (X.509): the app encrypts with it. */
    public static final String REQUEST_PUBLIC_KEY =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAumL2F0dtCqa8ayFG9jgi6wkQLdW6RkowB5JKxIlqQT4C"
            + "DsFatDYV/oi9RNN3VKRRJB9+eaSeDds9FuCHJj0U8gYym/FxkkKf1IsW4E729OJ9eSlXtENaRib+YzC1wkXcHfDl"
            + "R0x4RiUZzpUW4rVXDYBfHKBTje1T8DCfkPC4sy5ZuIkK8s5z1v8j2kP5wrI6tcRc7SsPi/iTEWCb3ytnWbwwsmKb"
            + "Jr8H9cr/b0fmUwhuJeopBKg/AQqt+Kuy/g15K9Un1fyYWgv6fvmZVZthNmlYA+E7YLA33rAc843N8CBqSE8yxEem"
            + "YnJFaH9wQ3IOug/K7M39PqlMEI8hWzgGRQIDAQAB";

    /** Request pair, private (PKCS#8): the stub server decrypts with it. */
    public static final String REQUEST_PRIVATE_KEY =
            "MIIEvgIBADANBgkqhkiG9w0BAQEFAASCBKgwggSkAgEAAoIBAQC6YvYXR20KprxrIUb2OCLrCRAt1bpGSjAHkkrE"
            + "iWpBPgIOwVq0NhX+iL1E03dUpFEkH355pJ4N2z0W4IcmPRTyBjKb8XGSQp/UixbgTvb04n15KVe0Q1pGJv5jMLXC"
            + "Rdwd8OVHTHhGJRnOlRbitVcNgF8coFON7VPwMJ+Q8LizLlm4iQryznPW/yPaQ/nCsjq1xFztKw+L+JMRYJvfK2dZ"
            + "vDCyYpsmvwf1yv9vR+ZTCG4l6ikEqD8BCq34q7L+DXkr1SfV/JhaC/p++ZlVm2E2aVgD4TtgsDfesBzzjc3wIGpI"
            + "TzLER6ZickVof3BDcg66D8rszf0+qUwQjyFbOAZFAgMBAAECggEADGDjKCOhvcnaDKFepZ6Pzx1AelLN9roZm38f"
            + "QRNBP8j++Pzlab+H0WpCa65BqBjrnKMM0sZYiuILGhhaUXNQD0zTEqFD4itTkxmTsNz9sMDUBXZ18S5h8fPIBE1p"
            + "XNgn6MMlbwlImZwALUSgivjxKZ/jcTLCqdPftb1883LRSXEG6/JRQMI9VtJyUKoOsAZGlMIubrJptqP7RFDZjF17"
            + "GtX5Q4dtbQLk3FL1mCFCyxRHpXSaLHfqoQj8Gwfr0gpvTtZSINT6fh/tOvanzHvfPm1wi0/0GV5VAgqBTC37ePu8"
            + "ZVdjfLuL3/l2L6ItuuRz1fpS1uTj5gntkuFpkBLTJwKBgQDzddZuDQ1lakvcVtRiYNqOcJdIjSL2Y8HBaUqsWYVk"
            + "brmXRB55ZSHjbKv1jDPnApLt/l79zTqvlFK2XoUOJFIQPkx1FTtYr/rq59lXCxzUj96boZJVpPbba//SNGDqTY8S"
            + "VasxbL/FKjl5+CLtdEJ4kotnn8puDKZ7aiXtGQrJywKBgQDD/JL1LU4fY75Mp0NIF6WzrdrBGQT8exNUGD4OgYAM"
            + "BBdEf8hEMnbj0wj8tPHjWzfY7K7N3sGiEou6jKajUtIfPm3KpynOSfb787XYD0kDRDCDOoxWM5E513/0PvA183zD"
            + "yKh8Qwf582p0vMW2ecXwLXLA7KENr1wXn61gSJ+uLwKBgQDf7XewO3Mh35Ys8PRiFEGSF/8d7SrGQ1T4R5c2VRS7"
            + "Hpi3iCEbeSilXNQBgtZOWXC5VGkcukKLMjqtoNxy+Hc+l36NhlzSovKAU4X1aLQ40qdmsEK/YX7orTpcpm6ps3Kv"
            + "43oVeLgeakr5Y4EEtRVafzeXtUJk3F/YTfbaUFk65wKBgQCYzqNeWlahDsnfRkKlQRrHP3RiPjmvCd8GIGiyMrI9"
            + "rCrgE6l30sjz1SUas5ItrH+cuN2KUnYzAbbEWsnKada+2ZQM/80OtIjH5TsRHMnWrCIPD2VACLDgom93ZmMwDYpn"
            + "tFn5mOHtNqb4If8dyVBVdXoVheoEm4d4O92YRseJrQKBgHyUR//Xqx5ZWURFWc2qW5jZKqg5mdlS/QJGIlK/UovP"
            + "849Pnq2KzA28gug4xJ4fM+i4Ehue99FzgI8Bj4Qfc6Hg6hHTBUmydJFimAPbtGBnkmb49+i5hkIAlM9kaZH6GKZM"
            + "whQhJsnjXMbFnIfWtK85ijdvO9L1y9BLbjWF7ohF";

    /** Response pair, public (X.509): the stub server encrypts with it. */
    public static final String RESPONSE_PUBLIC_KEY =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAxCoHvAshEdoILYVqjy6Mo92ML0CcYxY3c8LzAjLZY8kn"
            + "sHrw0MATb7LrADKZaH2IV89k2HSWizSXyq/tLpgp5j77M9zyA45qPuW/xcoprFdG4ScrHyiisc47cpIeFTU+khH3"
            + "jbNl6DWnThZuyKQGQLMkdLEgLrXvXADgHtfKS/ya6kJwLH5nPVboskHQfendqXHOUWr34nV5FNvnK3QijP4U6HSp"
            + "Q9AoMi5TZMv+ULiXLm973QBSbs5BttotuhlR2qDdYEt6WyPv6PruIeJ5Qb10ES7RBDuG05T8Rk3LR4Y+xp3RXmGd"
            + "oRvICYwetCJsaOL7wKvh146ANz5qkqGxjwIDAQAB";

    /** Response pair, private (PKCS#8): the app decrypts with it. */
    public static final String RESPONSE_PRIVATE_KEY =
            "MIIEvgIBADANBgkqhkiG9w0BAQEFAASCBKgwggSkAgEAAoIBAQDEKge8CyER2ggthWqPLoyj3YwvQJxjFjdzwvMC"
            + "MtljySewevDQwBNvsusAMplofYhXz2TYdJaLNJfKr+0umCnmPvsz3PIDjmo+5b/FyimsV0bhJysfKKKxzjtykh4V"
            + "NT6SEfeNs2XoNadOFm7IpAZAsyR0sSAute9cAOAe18pL/JrqQnAsfmc9VuiyQdB96d2pcc5RavfidXkU2+crdCKM"
            + "/hTodKlD0CgyLlNky/5QuJcub3vdAFJuzkG22i26GVHaoN1gS3pbI+/o+u4h4nlBvXQRLtEEO4bTlPxGTctHhj7G"
            + "ndFeYZ2hG8gJjB60Imxo4vvAq+HXjoA3PmqSobGPAgMBAAECggEAAhSMBnN7w0uzoH/0tFYDCc3Uqb+eqPJYXjLo"
            + "DtLpOUSt1hJHsX8H9bxI/7SJqfEC3COH5z+9RPam0XByLHdSom1yjoc+TclZ2RbopLlTHc/DIaofq/HrX8VXHgzs"
            + "or7wze3A2VDYuNCw2IQmYpxSsKb1sQMb20L0qd4cglc5fvrHCZyfcnIzrWEH2YEWX5y8SIIn7A+mOHRllR4lSimL"
            + "XQX+37mjWtyheG63gkdIZa722fLjKf0RvmZa5FzUsjdJQUBmhcOMxWL4PZDCW8/aoTyfWRBQuPm6v4on8g1YXZMo"
            + "I6DWYVRI7ZirFmft00rNne4LuQCRn3MEPXs4VuoBWQKBgQDxiqVyrNcNy8AGdv0OOCNJRfIUGk6tqr+u87xXc2Tf"
            + "izx8dEjmXKfz/FhvWWMvmENt9LYxYVDj+X+s3PV8JtmcVvDEihlv94dg2YsfGs7murPkAo1RqpCnduwBKlVHmkh3"
            + "C6ErxF+8X9Cnumva8Q5pEFv8vNZUv+1Py0u+e/LIEwKBgQDP6AavBATdGOz+B1rnlgjrmL9K5SCbNx1H6fi8LOLd"
            + "3v/iOcilnpkp35LfoEwyL6scXYyt+2pH+j5ESZqidK7GoOoCrOoEJo/N2aiP1IjpbGxupz/29JMIJi4kp9W8bm4j"
            + "hw8Pn6foqmuoM35508pgorBg+iZbW+gGnYFJsOSYFQKBgAcVa9i7HOt4qD8ISk+acd56QKk6REhvk4OL/mAKMFEm"
            + "AjYcKu8mlH5hTi6lznTc4E1fOeCk2/xzmrz1FfX4JbWiDxmUez5/YecDOkNFRAAcRZ5QPNjCSc+/exhlp26cJbfo"
            + "DWf9MFmT7cidfQBExYlrQ2dcGmUN4+XNLoF9nRclAoGBAMvnIN73DxoUvyHo7sPghwEhPsNicpcn96S3GIbdcubt"
            + "NYKW721XXZoOtopyOSijTas1KKrdv/+1sungUjNwQpV17ewP0Def5juac9IUPO7JspLXn0lB1w4P/ANhQ6NZntVj"
            + "OWc2S0RKF+nQDwPGrl4WUOvbilDhk28hfFJcleV9AoGBAIgYY9FJvaAuKMC+nrlNNLYKrZsXbq6qY9L8ouT2hbMv"
            + "7VGQPMRBl/IcMnEa7c1idqqE6flF5AEbzZSvnYjIp/YoT6yNEkHqFgCOIL0/YP0yHBfCtr031sj/Y0D167C9wnGp"
            + "Gve2nJWApjJ7rmACzZVgGlu+22iGzpoQP8wdGmbU";
}
