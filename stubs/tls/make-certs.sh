#!/bin/bash
# Makes the stub server's TLS files once (they are kept in git): a CA whose certificate goes into
# truststore.p12 (the test JVM trusts it through javax.net.ssl.trustStore), and a server key with a
# certificate the CA signs for every host name the stub server answers, in server.p12. The CA's key
# is thrown away afterwards. Needs keytool (JDK). Run from this folder; password "stubpass".
set -euo pipefail
cd "$(dirname "$0")"
PW=stubpass
HOSTS=dns:api.example,dns:hosts.example,dns:config.example,dns:docs.example,dns:xs.example,dns:mh.example
TMP=$(mktemp -d)
trap 'rm -rf "$TMP"' EXIT
rm -f server.p12 truststore.p12
keytool -genkeypair -alias ca -keyalg RSA -keysize 2048 -validity 36500 -dname "CN=Stub Server CA" \
  -ext bc:c -storetype PKCS12 -keystore "$TMP/ca.p12" -storepass $PW -keypass $PW
keytool -exportcert -rfc -alias ca -keystore "$TMP/ca.p12" -storepass $PW > "$TMP/ca.pem"
keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 36500 -dname "CN=api.example" \
  -storetype PKCS12 -keystore server.p12 -storepass $PW -keypass $PW
keytool -certreq -alias server -keystore server.p12 -storepass $PW \
  | keytool -gencert -alias ca -keystore "$TMP/ca.p12" -storepass $PW -validity 36500 -rfc \
      -ext SAN=$HOSTS -ext KU=digitalSignature,keyEncipherment -ext EKU=serverAuth > "$TMP/server.pem"
cat "$TMP/ca.pem" "$TMP/server.pem" > "$TMP/chain.pem"
keytool -importcert -noprompt -alias server -file "$TMP/chain.pem" -keystore server.p12 -storepass $PW
keytool -importcert -noprompt -alias stub-ca -file "$TMP/ca.pem" -storetype PKCS12 -keystore truststore.p12 -storepass $PW
