/*
 * Immutable value pair of two longs, vLengths and date, with equality, hashing and a readable
 * toString all based on both fields.
 */
package app.cast;

public final class CastUpdateBean {
    public final long vLengths;
    public final long date;

    public CastUpdateBean(long vLengths, long date) {
        this.vLengths = vLengths;
        this.date = date;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CastUpdateBean)) {
            return false;
        }
        CastUpdateBean other = (CastUpdateBean) o;
        if (vLengths != other.vLengths) {
            return false;
        }
        return date == other.date;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination: for vLengths 1 and date 2, the hash is 1*31 + 2 =
        // 33.
        int result = Long.hashCode(vLengths) * 31;
        return Long.hashCode(date) + result;
    }

    @Override
    public String toString() {
        return new StringBuilder("CastUpdateBean(vLengths=").append(vLengths).append(", date=").append(date).append(')').toString();
    }
}
