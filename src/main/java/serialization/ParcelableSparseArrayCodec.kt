/*
 * Serializes a SparseArray of Parcelable values by passing the whole array to a StateWriter, or
 * reading it back from a StateReader, rather than encoding its elements one by one. It therefore
 * works only with the StateEncoder and StateDecoder pair, which carry a state and a key.
 */
package serialization

import android.os.Parcelable
import android.util.SparseArray
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import state.StateReader
import state.StateWriter
import statecodec.StateDecoder
import statecodec.StateEncoder

/**
 * Parcelable SparseArray KSerializer.
 */
internal object ParcelableSparseArrayCodec : KSerializer<SparseArray<Parcelable>> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("android.util.SparseArray<android.os.Parcelable>")

    override fun deserialize(decoder: Decoder): SparseArray<Parcelable> {
        // Any other decoder fails here with IllegalArgumentException, whose message comes from
        // decodeError.
        require(decoder is StateDecoder) {
            decodeError(descriptor.serialName, decoder)
        }
        return StateReader(decoder.state).getSparseParcelableArray(decoder.key, Parcelable::class)
    }

    override fun serialize(encoder: Encoder, value: SparseArray<Parcelable>) {
        require(encoder is StateEncoder) {
            encodeError(descriptor.serialName, encoder)
        }
        StateWriter(encoder.state).putSparseParcelableArray(encoder.key, value)
    }
}
