/*
 * Plain JUnit check, with no Robolectric, that each state enum's parse gives back the constant for
 * every id from getId. It also checks that parse throws InvalidParameterException for the id equal
 * to the number of values.
 */
package shared.MobileVoip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.security.InvalidParameterException;
import java.util.function.IntFunction;
import java.util.function.ToIntFunction;

import org.junit.Test;

import shared.MobileVoip.BlueToothControlActivity.EButtonState;
import shared.MobileVoip.BlueToothControlActivity.EUserWishState;
import shared.MobileVoip.CommunicationControl.ECallState;
import shared.MobileVoip.CommunicationControl.ECallType;
import shared.MobileVoip.CommunicationControl.EP2PState;

public class StateEnumTest {

	private static <E> void assertParse(E[] values, ToIntFunction<E> getId, IntFunction<E> parse) {
		for (E value : values) {
			// Every id must round-trip to its own constant, so two constants sharing an id fail
			// here.
			assertEquals(value, parse.apply(getId.applyAsInt(value)));
		}
		// values.length is the first unused id only when ids run 0 to n-1: with three values using
		// ids 0, 1 and 2, parse(3) must throw.
		assertThrows(InvalidParameterException.class, () -> parse.apply(values.length));
	}

	@Test
	public void parseGivesBackEveryIdAndRejectsUnknownOnes() {
		assertParse(EUserWishState.values(), EUserWishState::getId, EUserWishState::parse);
		assertParse(EButtonState.values(), EButtonState::getId, EButtonState::parse);
		assertParse(EP2PState.values(), EP2PState::getId, EP2PState::parse);
		assertParse(ECallType.values(), ECallType::getId, ECallType::parse);
		assertParse(ECallState.values(), ECallState::getId, ECallState::parse);
	}
}
