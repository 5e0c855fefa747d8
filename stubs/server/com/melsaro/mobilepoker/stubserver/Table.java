package com.melsaro.mobilepoker.stubserver;

import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the game server: one no-limit hold'em table kept in memory, its seats and watchers,
 * and the hand played on it: blinds, a deal from a shuffled deck, the turn moving round the table,
 * bets summed into pots (side pots for all-ins) and a showdown decided by {@link HandRank}.
 * Every method is called while the caller holds the lobby's lock.
 */
public class Table {

    /** Kinds of chips put in (a check puts in none). */
    public enum Bid { SMALL_BLIND, BIG_BLIND, CHECK, CALL, BET, RAISE, ALL_IN }

    /** Streets of a hand; NONE between hands. */
    public enum Street { NONE, PRE_FLOP, FLOP, TURN, RIVER, SHOWDOWN }

    static final String NOT_ENOUGH_MONEY = "not enough money";

    private static final AtomicInteger SESSIONS = new AtomicInteger();
    /** The rake: this share of each pot once the flop was seen, at most RAKE_CAP_BIG_BLINDS a hand. */
    private static final long RAKE_PERCENT = 5;
    private static final long RAKE_CAP_BIG_BLINDS = 3;

    private final int id;
    private final String name;
    private final int type;
    private final int variant;
    private final int currencyId;
    private final long smallBlind;
    private final long bigBlind;
    private final long minBuyIn;
    private final long maxBuyIn;
    private final int maxSeats;
    private final String password;

    private final Seat[] seats;
    private final Set<Integer> watchers = new LinkedHashSet<>();
    /** Seated demo players: the stand-in plays for them (check, or call). */
    private final Set<Integer> demoPlayers = new LinkedHashSet<>();
    private final Random random = new Random();
    /** Cards of the players asked at the end of the hand whether to show them, until they answer. */
    private final Map<Integer, List<Card>> askedToShow = new HashMap<>();

    private TableOutput output;
    private ScheduledExecutorService scheduler;
    private Object lock;
    private long nextHandDelayMillis;
    private long turnTimeoutMillis;
    /** How long a demo player thinks before it plays. */
    private long demoMillis = 800;
    private ScheduledFuture<?> pending;

    private long handNumber;
    private long previousHandNumber;
    private int dealerPos = -1;
    private int turnPos = -1;
    private boolean awaitingAction;
    private Street street = Street.NONE;
    private long highestBet;
    private long minRaise;
    private List<Card> deck = new ArrayList<>();
    private final List<Card> board = new ArrayList<>();
    private final List<Long> pots = new ArrayList<>();
    private String handStartedAt;
    private long mainPot;
    private String mainPotWinners;
    /** Each player's run-it-twice choice here (ON, OFF, ASK), and the second board's cards of a hand run twice. */
    private final Map<Integer, String> run2Times = new HashMap<>();
    private List<Card> secondRun;
    /** Whether a hand that ends before the river offers its players the rest of the board. */
    private boolean rabbitHunting;
    /** Rotate-seats spells to execute before the next hand: the caster's and the target's player ids. */
    private final List<int[]> rotations = new ArrayList<>();
    /** The right answer's index of the anti-bot question put to each player, by player id. */
    private final Map<Integer, Integer> antiBot = new HashMap<>();
    /** Whether the players here are offered only all in or fold. */
    private boolean allInOrFold;
    private final List<Account> waiting = new ArrayList<>();
    /** The time a player's turn runs on once a seat after it ran out (0: none), and who used it. */
    private long timeBankMillis;
    private final Set<Integer> timeBankUsed = new LinkedHashSet<>();
    /** The jackpot and the lowest hand category (HandRank) that wins it at a showdown. */
    private long jackpot;
    private int jackpotRank;
    /** The bounty that the next pot's winner collects. */
    private long bounty;
    /** The time a player has to stay after taking a seat (0: none), and when each seated player's ends. */
    private long callTimeMillis;
    private final Map<Integer, Long> callTimeEnds = new HashMap<>();
    /** The 72 side game's stake in big blinds (0: no side game). */
    private double seventyTwo;
    /** The variants a mixed table names (null: not mixed), changing every rotateEvery hands. */
    private int[] mixVariants;
    private int rotateEvery;
    /** Five card draw: the cards each player marked to replace (indexes), and the cards each replaced this hand. */
    private final Map<Integer, Set<Integer>> marked = new HashMap<>();
    private final Map<Integer, List<Card>> replaced = new HashMap<>();
    /** A tournament's entrants, seated when it started; 0 before, and again once it has its winner. */
    private int entrants;
    /** When a tournament starts on the server's schedule (ms): an hour after the server opened it. */
    private final long scheduledStart = System.currentTimeMillis() + 3600000;
    /** The add-ons offered at a tournament, by player id: the chips and the price. */
    private final Map<Integer, long[]> addOns = new HashMap<>();
    /** Whether a tournament's busted members may enter again, and those it asked, who have not answered, with the place each took. */
    private boolean reEntry;
    private final Map<Integer, Seat> reEntering = new HashMap<>();
    private final Map<Integer, Integer> places = new HashMap<>();
    /** The next hand's cards in dealing order, set by the operator (null: a shuffled deck). */
    private List<Card> stacked;

    public Table(int id, String name, int type, int variant, int currencyId, long smallBlind, long bigBlind,
                 int maxSeats, String password) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.variant = variant;
        this.currencyId = currencyId;
        this.smallBlind = smallBlind;
        this.bigBlind = bigBlind;
        this.minBuyIn = bigBlind * 20;
        this.maxBuyIn = bigBlind * 100;
        this.maxSeats = maxSeats;
        this.password = password;
        this.seats = new Seat[maxSeats];
    }

    void attach(TableOutput output, ScheduledExecutorService scheduler, Object lock, long nextHandDelayMillis,
                long turnTimeoutMillis) {
        this.output = output;
        this.scheduler = scheduler;
        this.lock = lock;
        this.nextHandDelayMillis = nextHandDelayMillis;
        this.turnTimeoutMillis = turnTimeoutMillis;
    }

    void setTurnTimeoutMillis(long turnTimeoutMillis) {
        this.turnTimeoutMillis = turnTimeoutMillis;
    }

    void setDemoMillis(long demoMillis) {
        this.demoMillis = demoMillis;
    }

    // ---------------------------------------------------------------- description

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getVariant() {
        return variant;
    }

    public int getCurrencyId() {
        return currencyId;
    }

    public long getSmallBlind() {
        return smallBlind;
    }

    public long getBigBlind() {
        return bigBlind;
    }

    public long getMinBuyIn() {
        return minBuyIn;
    }

    public long getMaxBuyIn() {
        return maxBuyIn;
    }

    public int getMaxSeats() {
        return maxSeats;
    }

    public long getScheduledStart() {
        return scheduledStart;
    }

    public boolean hasPassword() {
        return password != null && !password.isEmpty();
    }

    public boolean checkPassword(String given) {
        return !hasPassword() || password.equals(given);
    }

    public int getSeatedCount() {
        int count = 0;
        for (Seat seat : seats) {
            if (seat != null) {
                count++;
            }
        }
        return count;
    }

    // ---------------------------------------------------------------- state

    public List<Seat> getSeats() {
        List<Seat> list = new ArrayList<>();
        for (Seat seat : seats) {
            if (seat != null) {
                list.add(seat);
            }
        }
        return list;
    }

    public Seat getSeatOf(int playerId) {
        for (Seat seat : seats) {
            if (seat != null && seat.getPlayerId() == playerId) {
                return seat;
            }
        }
        return null;
    }

    public Set<Integer> getWatchers() {
        return watchers;
    }

    /** Everyone to tell about the table: watchers and seated players. */
    public Set<Integer> getAudience() {
        Set<Integer> audience = new LinkedHashSet<>(watchers);
        for (Seat seat : getSeats()) {
            audience.add(seat.getPlayerId());
        }
        return audience;
    }

    public long getHandNumber() {
        return handNumber;
    }

    public long getPreviousHandNumber() {
        return previousHandNumber;
    }

    public String getHandStartedAt() {
        return handStartedAt;
    }

    /** What the main pot paid out in the last hand (rake taken). */
    public long getMainPot() {
        return mainPot;
    }

    public String getMainPotWinners() {
        return mainPotWinners;
    }

    public Street getStreet() {
        return street;
    }

    public boolean isHandRunning() {
        return street != Street.NONE;
    }

    public Seat getDealer() {
        return dealerPos < 0 ? null : seats[dealerPos];
    }

    /** The seat whose turn it is, or null while nobody has to act. */
    public Seat getTurn() {
        return turnPos < 0 || !awaitingAction || street == Street.NONE ? null : seats[turnPos];
    }

    public long getHighestBet() {
        return highestBet;
    }

    public long getMinRaise() {
        return minRaise;
    }

    public List<Card> getBoard() {
        return board;
    }

    public List<Long> getPots() {
        return pots;
    }

    public List<Card> getSecondRun() {
        return secondRun;
    }

    void setRun2Times(int playerId, String state) {
        run2Times.put(playerId, state);
    }

    public boolean isRabbitHunting() {
        return rabbitHunting;
    }

    void setRabbitHunting(boolean rabbitHunting) {
        this.rabbitHunting = rabbitHunting;
    }

    /** A rotate-seats spell: the two players change seats between hands. */
    void rotateSeats(int playerId, int targetId) {
        rotations.add(new int[] {playerId, targetId});
        if (street == Street.NONE) {
            rotateSeats();
        }
    }

    private void rotateSeats() {
        for (int[] rotation : rotations) {
            Seat seat = getSeatOf(rotation[0]);
            Seat target = getSeatOf(rotation[1]);
            if (seat != null && target != null && seat != target) {
                int position = seat.getPosition();
                seat.setPosition(target.getPosition());
                target.setPosition(position);
                seats[seat.getPosition()] = seat;
                seats[position] = target;
                output.seatsRotated(this, seat, target);
            }
        }
        rotations.clear();
    }

    /** Deals the rest of the board of the last hand, which ended before the river; false when it cannot. */
    public boolean rabbitHunt(long hand) {
        if (!rabbitHunting || hand != handNumber || street != Street.NONE || board.size() >= 5) {
            return false;
        }
        List<Card> dealt = new ArrayList<>();
        while (board.size() + dealt.size() < 5) {
            dealt.add(draw());
        }
        board.addAll(dealt);
        output.communityCards(this, dealt);
        return true;
    }

    /** Chips in the pots and in the bets of the current round. */
    public long getTotalPot() {
        long total = 0;
        for (long pot : pots) {
            total += pot;
        }
        for (Seat seat : getSeats()) {
            total += seat.getRoundBet();
        }
        return total;
    }

    // ---------------------------------------------------------------- players

    /** Seats a demo player that the stand-in plays for. Returns an error text, or null when seated. */
    public String seatDemoPlayer(Account account, long buyIn) {
        demoPlayers.add(account.getId());
        return takeSeat(account, -1, buyIn);
    }

    private void demoPlays(long hand, int playerId) {
        synchronized (lock) {
            pending = null;
            Seat seat = getTurn();
            if (hand == handNumber && seat != null && seat.getPlayerId() == playerId) {
                act(playerId, Action.CALL, 0);
            }
        }
    }

    /** The demo player whose turn it is plays now. */
    void playDemoTurn() {
        Seat seat = getTurn();
        if (seat != null && demoPlayers.contains(seat.getPlayerId())) {
            demoPlays(handNumber, seat.getPlayerId());
        }
    }

    /** A tournament's entrant takes a seat (with the starting chips); the stand-in plays for a demo one. */
    void seatEntrant(Account account, boolean demo) {
        if (demo) {
            demoPlayers.add(account.getId());
        }
        entrants++;
        takeSeat(account, -1, 0);
    }

    void offerAddOn(int playerId, long chips, long price) {
        addOns.put(playerId, new long[] {chips, price});
    }

    /** A tournament or a spin & go, whose chips are no cash. */
    public boolean isTournament() {
        return type == TableType.TOURNAMENT.getValue() || type == TableType.SPIN_N_GO.getValue();
    }

    void setReEntry(boolean reEntry) {
        this.reEntry = reEntry;
    }

    void stack(List<Card> cards) {
        stacked = cards;
    }

    /** A busted member's answer to the re-entry offer: yes seats it again with the starting chips. */
    void answerReEntry(int playerId, boolean yes) {
        Seat seat = reEntering.remove(playerId);
        if (seat != null && yes) {
            seatEntrant(seat.getAccount(), false);
        } else if (seat != null) {
            output.tournamentPlace(this, seat, places.get(playerId));
            endIfWon();
        }
    }

    private void endIfWon() {
        if (entrants > 0 && getSeatedCount() == 1 && reEntering.isEmpty()) {
            output.tournamentPlace(this, getSeats().get(0), 1);
            entrants = 0;
        }
    }

    public int getEntrants() {
        return entrants;
    }

    public void watch(int playerId) {
        watchers.add(playerId);
    }

    /**
     * Seats the account at the given position (or the first free one when negative) with a buy-in taken
     * from its cash. Returns an error text, or null when seated.
     */
    public String takeSeat(Account account, int position, long buyIn) {
        if (getSeatOf(account.getId()) != null) {
            return "already seated";
        }
        if (position < 0 || position >= maxSeats || seats[position] != null) {
            position = -1;
            for (int i = 0; i < maxSeats && position < 0; i++) {
                if (seats[i] == null) {
                    position = i;
                }
            }
        }
        if (position < 0) {
            return "table is full";
        }
        Seat seat = new Seat(position, account);
        seat.setSessionId(SESSIONS.incrementAndGet());
        seats[position] = seat;
        if (isTournament()) {
            // a tournament's starting chips, 100 big blinds, which its entrant's cash does not pay
            seat.setChips(maxBuyIn);
        }
        watchers.add(account.getId());
        if (callTimeMillis > 0) {
            callTimeEnds.put(account.getId(), System.currentTimeMillis() + callTimeMillis);
        }
        output.playerSeated(this, seat);
        if (buyIn > 0) {
            String error = buyChips(account, buyIn);
            if (error != null) {
                return error;
            }
        }
        startHandIfReady();
        return null;
    }

    /** Moves money from the account's cash to its chips on this table. Returns an error text or null. */
    public String buyChips(Account account, long amount) {
        Seat seat = getSeatOf(account.getId());
        if (seat == null) {
            return "not seated";
        }
        if (isTournament()) {
            // a tournament sells only the add-on it offered, at its price, at any moment
            long[] addOn = addOns.get(account.getId());
            if (addOn == null || amount != addOn[1]) {
                return "no such add-on";
            }
            if (account.getBalance(currencyId) < amount) {
                return NOT_ENOUGH_MONEY;
            }
            addOns.remove(account.getId());
            account.addBalance(currencyId, -amount);
            seat.setChips(seat.getChips() + addOn[0]);
            output.playerBoughtChips(this, seat, amount);
            return null;
        }
        long wanted = Math.min(amount, maxBuyIn - seat.getChips());
        if (wanted <= 0 || seat.getChips() + wanted < minBuyIn) {
            return "amount out of range";
        }
        if (account.getBalance(currencyId) < wanted) {
            return NOT_ENOUGH_MONEY;
        }
        if (seat.isInHand() && !seat.isFolded()) {
            return "hand in progress";
        }
        account.addBalance(currencyId, -wanted);
        seat.setChips(seat.getChips() + wanted);
        output.playerBoughtChips(this, seat, wanted);
        startHandIfReady();
        return null;
    }

    public void setSittingOut(int playerId, boolean sittingOut) {
        Seat seat = getSeatOf(playerId);
        if (seat == null || seat.isSittingOut() == sittingOut) {
            return;
        }
        seat.setSittingOut(sittingOut);
        output.playerStatusChanged(this, seat);
        startHandIfReady();
    }

    /** Leaves the seat (folding a hand in play) and gives the chips back to the account's cash. */
    public void leaveSeat(int playerId) {
        Seat seat = getSeatOf(playerId);
        if (seat == null) {
            return;
        }
        if (seat.isInHand() && street != Street.NONE) {
            // its bets stay in the pots: the seat goes when the hand ends
            seat.setLeaving(true);
            if (seat.isLive()) {
                act(playerId, Action.FOLD, 0);
            }
            return;
        }
        removeSeat(seat);
    }

    /** Leaves the table: the seat if any, and the watchers. */
    public void leave(int playerId) {
        leaveSeat(playerId);
        watchers.remove(playerId);
    }

    private void removeSeat(Seat seat) {
        long chips = isTournament() ? 0 : seat.getChips();
        seat.getAccount().addBalance(currencyId, chips);
        seat.setChips(0);
        seats[seat.getPosition()] = null;
        output.playerLeft(this, seat, chips);
        if (!waiting.isEmpty()) {
            Account next = waiting.remove(0);
            takeSeat(next, seat.getPosition(), 0);
            output.waitingPlayerSeated(this, next);
        }
    }

    /** The first in line gets the next seat that frees. */
    public void joinWaitingList(Account account) {
        if (getSeatOf(account.getId()) == null && !waiting.contains(account)) {
            waiting.add(account);
        }
    }

    boolean isWaiting(Account account) {
        return waiting.contains(account);
    }

    void askAntiBot(int playerId, int rightAnswer) {
        antiBot.put(playerId, rightAnswer);
    }

    /** A wrong answer to the anti-bot question sits the player out. */
    public void answerAntiBot(int playerId, int answer) {
        Integer right = antiBot.remove(playerId);
        if (right != null && right != answer) {
            setSittingOut(playerId, true);
        }
    }

    public boolean isAllInOrFold() {
        return allInOrFold;
    }

    void setAllInOrFold(boolean allInOrFold) {
        this.allInOrFold = allInOrFold;
    }

    void setTimeBankMillis(long timeBankMillis) {
        this.timeBankMillis = timeBankMillis;
    }

    void setJackpot(long jackpot, int jackpotRank) {
        this.jackpot = jackpot;
        this.jackpotRank = jackpotRank;
    }

    /** The jackpot that a hand of the rank wins (0 when none); a won jackpot is emptied. */
    public long winJackpot(HandRank rank) {
        long won = rank != null && rank.getCategory() >= jackpotRank ? jackpot : 0;
        jackpot -= won;
        return won;
    }

    void setCallTimeMillis(long callTimeMillis) {
        this.callTimeMillis = callTimeMillis;
    }

    public Long getCallTimeEnd(int playerId) {
        return callTimeEnds.get(playerId);
    }

    public long getJackpot() {
        return jackpot;
    }

    public long getBounty() {
        return bounty;
    }

    void setBounty(long bounty) {
        this.bounty = bounty;
    }

    /** The bounty, which the winner of the hand's main pot collects. */
    public long collectBounty() {
        long collected = bounty;
        bounty = 0;
        return collected;
    }

    public double getSeventyTwo() {
        return seventyTwo;
    }

    void setSeventyTwo(double seventyTwo) {
        this.seventyTwo = seventyTwo;
    }

    public int[] getMixVariants() {
        return mixVariants;
    }

    public int getRotateEvery() {
        return rotateEvery;
    }

    void setMixed(int rotateEvery, int[] mixVariants) {
        this.rotateEvery = rotateEvery;
        this.mixVariants = mixVariants;
    }

    // ---------------------------------------------------------------- the hand

    /** Actions a player can send on its turn. */
    public enum Action { FOLD, CHECK, CALL, BET, RAISE, ALL_IN }

    private boolean canPlay(Seat seat) {
        return seat != null && !seat.isSittingOut() && !seat.isLeaving() && seat.getChips() > 0;
    }

    private void startHandIfReady() {
        if (street != Street.NONE || pending != null) {
            return;
        }
        int ready = 0;
        for (Seat seat : seats) {
            if (canPlay(seat)) {
                ready++;
            }
        }
        if (ready >= 2) {
            pending = scheduler.schedule(this::startHandLocked, nextHandDelayMillis, TimeUnit.MILLISECONDS);
        }
    }

    private void startHandLocked() {
        synchronized (lock) {
            pending = null;
            try {
                startHand();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    private void startHand() {
        rotateSeats();
        List<Seat> players = new ArrayList<>();
        for (Seat seat : seats) {
            if (seat != null) {
                seat.newHand(canPlay(seat));
                if (seat.isInHand()) {
                    players.add(seat);
                }
            }
        }
        if (players.size() < 2) {
            for (Seat seat : players) {
                seat.newHand(false);
            }
            return;
        }
        previousHandNumber = handNumber;
        handNumber = handNumber == 0 ? 1000L * id + 1 : handNumber + 1;
        handStartedAt = Records.now();
        askedToShow.clear();
        marked.clear();
        replaced.clear();
        mainPot = 0;
        mainPotWinners = "";
        deck = Card.shuffledDeck(random);
        if (stacked != null) {
            deck.removeIf(card -> stacked.stream().anyMatch(top -> top.toString().equals(card.toString())));
            for (int i = stacked.size() - 1; i >= 0; i--) {
                deck.add(stacked.get(i));
            }
            stacked = null;
        }
        board.clear();
        secondRun = null;
        pots.clear();
        street = Street.PRE_FLOP;
        highestBet = 0;
        minRaise = bigBlind;
        dealerPos = nextInHand(dealerPos);
        output.handStarted(this);

        int sbPos = players.size() == 2 ? dealerPos : nextInHand(dealerPos);
        int bbPos = nextInHand(sbPos);
        post(seats[sbPos], smallBlind, Bid.SMALL_BLIND);
        post(seats[bbPos], bigBlind, Bid.BIG_BLIND);
        highestBet = Math.max(seats[sbPos].getRoundBet(), seats[bbPos].getRoundBet());

        for (int round = 0; round < (isDraw() ? 5 : 2); round++) {
            int pos = dealerPos;
            for (int i = 0; i < players.size(); i++) {
                pos = nextInHand(pos);
                seats[pos].getCards().add(draw());
            }
        }
        output.holeCards(this);
        turnPos = bbPos;
        moveTurn();
    }

    private void post(Seat seat, long amount, Bid kind) {
        long paid = seat.bet(amount);
        output.bid(this, seat, paid, seat.getChips() == 0 ? Bid.ALL_IN : kind);
    }

    private Card draw() {
        return deck.remove(deck.size() - 1);
    }

    /** Next position after pos holding a seat that is in the hand. */
    private int nextInHand(int pos) {
        for (int i = 1; i <= maxSeats; i++) {
            int p = ((pos < 0 ? -1 : pos) + i + maxSeats) % maxSeats;
            Seat seat = seats[p];
            if (seat != null && seat.isInHand()) {
                return p;
            }
        }
        return pos;
    }

    /**
     * A player's action on its turn. amount is the total the player's bet of this round becomes, for
     * a bet or a raise. Returns an error text, or null when taken.
     */
    public String act(int playerId, Action action, long amount) {
        Seat seat = getTurn();
        if (seat == null || seat.getPlayerId() != playerId) {
            Seat own = getSeatOf(playerId);
            // folding out of turn (leaving) is taken; anything else waits for the turn
            if (own != null && own.isLive() && action == Action.FOLD && own.isLeaving()) {
                own.setFolded(true);
                output.folded(this, own);
                // the turn stays where it is, unless nobody is left to play against
                List<Seat> live = liveSeats();
                if (live.size() == 1) {
                    collectBets();
                    finishHand(live);
                }
                return null;
            }
            return "not your turn";
        }
        long toCall = highestBet - seat.getRoundBet();
        switch (action) {
            case FOLD:
                seat.setFolded(true);
                output.folded(this, seat);
                break;
            case CHECK:
                if (toCall > 0) {
                    return "cannot check";
                }
                output.bid(this, seat, 0, Bid.CHECK);
                break;
            case CALL:
                if (toCall <= 0) {
                    output.bid(this, seat, 0, Bid.CHECK);
                } else {
                    long paid = seat.bet(toCall);
                    output.bid(this, seat, paid, seat.getChips() == 0 ? Bid.ALL_IN : Bid.CALL);
                }
                break;
            case BET:
            case RAISE:
            case ALL_IN:
                long target = action == Action.ALL_IN ? seat.getRoundBet() + seat.getChips() : amount;
                long add = target - seat.getRoundBet();
                boolean allIn = add >= seat.getChips();
                if (add <= toCall && !allIn) {
                    return "amount too small";
                }
                if (target < highestBet + minRaise && !allIn) {
                    return "raise too small";
                }
                long before = highestBet;
                long paid = seat.bet(add);
                long raisedBy = seat.getRoundBet() - highestBet;
                if (raisedBy > 0) {
                    if (raisedBy >= minRaise) {
                        minRaise = raisedBy;
                        // a full raise reopens the betting for everyone else
                        for (Seat other : getSeats()) {
                            if (other != seat) {
                                other.setActed(false);
                            }
                        }
                    }
                    highestBet = seat.getRoundBet();
                }
                Bid kind = seat.getChips() == 0 ? Bid.ALL_IN : before == 0 ? Bid.BET : Bid.RAISE;
                output.bid(this, seat, paid, kind);
                break;
            default:
                return "unknown action";
        }
        if (street == Street.PRE_FLOP && action != Action.FOLD && action != Action.CHECK && seat.getHandBet() > 0) {
            seat.setVoluntarilyPutIn(true);
        }
        seat.setActed(true);
        afterAction();
        return null;
    }

    private List<Seat> liveSeats() {
        List<Seat> live = new ArrayList<>();
        for (Seat seat : getSeats()) {
            if (seat.isLive()) {
                live.add(seat);
            }
        }
        return live;
    }

    private void afterAction() {
        List<Seat> live = liveSeats();
        if (live.size() == 1) {
            collectBets();
            finishHand(live);
            return;
        }
        moveTurn();
    }

    /** Gives the turn to the next seat that still has to act, or closes the betting round. */
    private void moveTurn() {
        cancelPending();
        awaitingAction = false;
        int pos = turnPos;
        for (int i = 0; i < maxSeats; i++) {
            pos = nextInHand(pos);
            Seat seat = seats[pos];
            if (seat.canAct() && (!seat.hasActed() || seat.getRoundBet() < highestBet)) {
                // the last one able to act, with nothing to call, has nobody to bet against
                if (countCanAct() == 1 && seat.getRoundBet() >= highestBet) {
                    break;
                }
                turnPos = pos;
                awaitingAction = true;
                seat.setTurnStarted(System.currentTimeMillis());
                output.turnChanged(this, seat);
                final long hand = handNumber;
                final int turnPlayer = seat.getPlayerId();
                pending = demoPlayers.contains(turnPlayer)
                        ? scheduler.schedule(() -> demoPlays(hand, turnPlayer), demoMillis, TimeUnit.MILLISECONDS)
                        : scheduler.schedule(() -> timeout(hand, turnPlayer), turnTimeoutMillis, TimeUnit.MILLISECONDS);
                return;
            }
        }
        endRound();
    }

    private int countCanAct() {
        int count = 0;
        for (Seat seat : getSeats()) {
            if (seat.canAct()) {
                count++;
            }
        }
        return count;
    }

    private void timeout(long hand, int playerId) {
        synchronized (lock) {
            pending = null;
            Seat seat = getTurn();
            if (hand == handNumber && seat != null && seat.getPlayerId() == playerId) {
                if (timeBankMillis > 0 && timeBankUsed.add(playerId)) {
                    output.timeBank(this, seat, timeBankMillis);
                    pending = scheduler.schedule(() -> timeout(hand, playerId), timeBankMillis, TimeUnit.MILLISECONDS);
                    return;
                }
                try {
                    // a player who lets the time run out sits out from the next hand
                    act(playerId, highestBet > seat.getRoundBet() ? Action.FOLD : Action.CHECK, 0);
                    setSittingOut(playerId, true);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void cancelPending() {
        if (pending != null) {
            pending.cancel(false);
            pending = null;
        }
    }

    private void endRound() {
        collectBets();
        if (isDraw() && street == Street.PRE_FLOP) {
            // the draw: no turns; who has not drawn when the time runs out stands pat
            street = Street.FLOP;
            highestBet = 0;
            minRaise = bigBlind;
            turnPos = dealerPos;
            output.communityCards(this, new ArrayList<>());
            final long hand = handNumber;
            pending = scheduler.schedule(() -> {
                synchronized (lock) {
                    pending = null;
                    for (Seat seat : hand == handNumber ? liveSeats() : new ArrayList<Seat>()) {
                        replace(seat.getPlayerId(), new ArrayList<>());
                    }
                    if (hand == handNumber && street == Street.FLOP && getTurn() == null) {
                        moveTurn();
                    }
                }
            }, turnTimeoutMillis, TimeUnit.MILLISECONDS);
            for (Seat seat : liveSeats()) {
                if (demoPlayers.contains(seat.getPlayerId())) {
                    replace(seat.getPlayerId(), new ArrayList<>());
                }
            }
            return;
        }
        if (isDraw()) {
            showdown();
            return;
        }
        if (street == Street.RIVER) {
            showdown();
            return;
        }
        if (runsTwice()) {
            // all in, and every live player chose it (demo players agree): the rest is dealt twice,
            // shown a moment, and each board pays half
            List<Card> first = new ArrayList<>();
            secondRun = new ArrayList<>();
            while (board.size() + first.size() < 5) {
                first.add(draw());
                secondRun.add(draw());
            }
            board.addAll(first);
            street = Street.RIVER;
            output.communityCards(this, first);
            pending = scheduler.schedule(() -> {
                synchronized (lock) {
                    pending = null;
                    showdown();
                }
            }, nextHandDelayMillis, TimeUnit.MILLISECONDS);
            return;
        }
        int cardsToDeal = street == Street.PRE_FLOP ? 3 : 1;
        street = street == Street.PRE_FLOP ? Street.FLOP : street == Street.FLOP ? Street.TURN : Street.RIVER;
        List<Card> dealt = new ArrayList<>();
        for (int i = 0; i < cardsToDeal; i++) {
            dealt.add(draw());
        }
        board.addAll(dealt);
        output.communityCards(this, dealt);
        highestBet = 0;
        minRaise = bigBlind;
        turnPos = dealerPos;
        moveTurn();
    }

    boolean isDraw() {
        return variant == 18;
    }

    /** A player marks or unmarks one of its cards to replace; the cards marked, or null for no such card. */
    public Set<Integer> mark(int playerId, int index) {
        Seat seat = getSeatOf(playerId);
        if (seat == null || index < 0 || index >= seat.getCards().size()) {
            return null;
        }
        Set<Integer> cards = getMarked(playerId);
        if (!cards.remove(index)) {
            cards.add(index);
        }
        return cards;
    }

    Set<Integer> getMarked(int playerId) {
        return marked.computeIfAbsent(playerId, id -> new TreeSet<>());
    }

    List<Card> getReplaced(int playerId) {
        return replaced.get(playerId);
    }

    /** A player's draw: the cards at the indexes come new from the deck, once, in the draw round. */
    public void replace(int playerId, List<Integer> indexes) {
        Seat seat = getSeatOf(playerId);
        if (!isDraw() || street != Street.FLOP || seat == null || !seat.isLive() || replaced.containsKey(playerId)) {
            return;
        }
        List<Card> old = new ArrayList<>();
        for (int index : new TreeSet<>(indexes)) {
            if (index >= 0 && index < seat.getCards().size()) {
                old.add(seat.getCards().set(index, draw()));
            }
        }
        replaced.put(playerId, old);
        marked.remove(playerId);
        output.cardsReplaced(this, seat);
        for (Seat each : liveSeats()) {
            if (!replaced.containsKey(each.getPlayerId())) {
                return;
            }
        }
        moveTurn();
    }

    private boolean runsTwice() {
        for (Seat seat : liveSeats()) {
            if (!demoPlayers.contains(seat.getPlayerId()) && !"ON".equals(run2Times.get(seat.getPlayerId()))) {
                return false;
            }
        }
        return countCanAct() <= 1 && liveSeats().size() > 1;
    }

    /** Sums all bets of the hand into pots by contribution level (main pot first, then side pots). */
    private void collectBets() {
        Seat top = null;
        long second = 0;
        for (Seat seat : getSeats()) {
            if (top == null || seat.getRoundBet() > top.getRoundBet()) {
                if (top != null) {
                    second = Math.max(second, top.getRoundBet());
                }
                top = seat;
            } else {
                second = Math.max(second, seat.getRoundBet());
            }
        }
        if (top != null && top.getRoundBet() > second) {
            long uncalled = top.getRoundBet() - second;
            top.refund(uncalled);
            output.moneyReturned(this, top, uncalled);
        }
        long roundTotal = 0;
        for (Seat seat : getSeats()) {
            roundTotal += seat.getRoundBet();
        }
        pots.clear();
        pots.addAll(potAmounts());
        for (Seat seat : getSeats()) {
            seat.newRound();
        }
        if (roundTotal > 0) {
            output.movedToPot(this, new ArrayList<>(pots));
        }
    }

    /** Contribution levels of the live all-in players and the top, each a pot. */
    private List<Long> levels() {
        List<Long> levels = new ArrayList<>();
        for (Seat seat : getSeats()) {
            if (seat.isAllIn() && !levels.contains(seat.getHandBet())) {
                levels.add(seat.getHandBet());
            }
        }
        long top = 0;
        for (Seat seat : getSeats()) {
            top = Math.max(top, seat.getHandBet());
        }
        if (!levels.contains(top)) {
            levels.add(top);
        }
        levels.sort(Long::compare);
        return levels;
    }

    private List<Long> potAmounts() {
        List<Long> amounts = new ArrayList<>();
        long below = 0;
        for (long level : levels()) {
            long amount = 0;
            for (Seat seat : getSeats()) {
                amount += Math.max(0, Math.min(seat.getHandBet(), level) - below);
            }
            if (amount > 0) {
                amounts.add(amount);
            }
            below = level;
        }
        return amounts;
    }

    private void showdown() {
        street = Street.SHOWDOWN;
        finishHand(liveSeats());
    }

    private void reveal(Seat seat, HandRank rank) {
        if (rank != null && !seat.isRevealed()) {
            seat.setRevealed(true);
            output.cardsRevealed(this, seat, rank);
        }
    }

    /** The answer of a player asked whether to show its cards: the cards to show, or null. */
    public List<Card> answerShowCards(int playerId, boolean show) {
        List<Card> cards = askedToShow.remove(playerId);
        return show ? cards : null;
    }

    /** Pays every pot to the best live hand(s) eligible for it and ends the hand. */
    private void finishHand(List<Seat> live) {
        cancelPending();
        turnPos = -1;
        boolean showdown = live.size() > 1;
        // rake: a share of each pot once the flop was seen, with a cap per hand
        boolean flopSeen = board.size() >= 3;
        long rakeLeft = flopSeen ? RAKE_CAP_BIG_BLINDS * bigBlind : 0;
        // the board is complete: a showdown comes only after the river
        Map<Seat, HandRank> ranks = showdown ? ranks(live, board) : new HashMap<>();
        Map<Seat, HandRank> secondRanks = null;
        if (showdown && secondRun != null) {
            List<Card> second = new ArrayList<>(board.subList(0, 5 - secondRun.size()));
            second.addAll(secondRun);
            secondRanks = ranks(live, second);
        }
        Set<Integer> winnerIds = new LinkedHashSet<>();
        long below = 0;
        int potIndex = 0;
        for (long level : levels()) {
            long amount = 0;
            for (Seat seat : getSeats()) {
                amount += Math.max(0, Math.min(seat.getHandBet(), level) - below);
            }
            if (amount > 0) {
                long rake = Math.min(rakeLeft, amount * RAKE_PERCENT / 100);
                rakeLeft -= rake;
                // each seat pays its share of the rake; what rounding leaves goes to the biggest share
                long attributed = 0;
                Seat biggest = null;
                for (Seat seat : getSeats()) {
                    long part = Math.max(0, Math.min(seat.getHandBet(), level) - below);
                    seat.addRake(rake * part / amount);
                    attributed += rake * part / amount;
                    if (biggest == null || part > Math.max(0, Math.min(biggest.getHandBet(), level) - below)) {
                        biggest = seat;
                    }
                }
                biggest.addRake(rake - attributed);
                amount -= rake;
                if (secondRanks != null) {
                    payPot(potIndex, below, amount / 2, live, secondRanks, winnerIds);
                    amount -= amount / 2;
                }
                payPot(potIndex++, below, amount, live, ranks, winnerIds);
            }
            below = level;
        }
        for (Seat seat : live) {
            // a losing hand at showdown: demo players show it, the others muck it or are asked
            if (showdown && !seat.isRevealed() && demoPlayers.contains(seat.getPlayerId())) {
                reveal(seat, ranks.get(seat));
            } else if (showdown && !seat.isRevealed() && !seat.getAccount().isAutoMuck()) {
                askedToShow.put(seat.getPlayerId(), new ArrayList<>(seat.getCards()));
                output.askShowCards(this, seat);
            }
        }
        pots.clear();
        street = Street.NONE;
        output.handEnded(this, winnerIds.size());
        for (Seat seat : getSeats()) {
            seat.newHand(false);
            if (seat.isLeaving()) {
                removeSeat(seat);
            } else if (seat.getChips() == 0 && isTournament()) {
                // out of the tournament, in the place behind the players left
                removeSeat(seat);
                if (reEntry && !demoPlayers.contains(seat.getPlayerId())) {
                    // the place, taken now, waits for the member's answer, until the turn time runs out
                    reEntering.put(seat.getPlayerId(), seat);
                    places.put(seat.getPlayerId(), getSeatedCount() + 1);
                    output.askReEntry(this, seat);
                    scheduler.schedule(() -> {
                        synchronized (lock) {
                            answerReEntry(seat.getPlayerId(), false);
                        }
                    }, turnTimeoutMillis, TimeUnit.MILLISECONDS);
                } else {
                    output.tournamentPlace(this, seat, getSeatedCount() + 1);
                }
            } else if (seat.getChips() == 0 && demoPlayers.contains(seat.getPlayerId())) {
                // the stand-in buys its demo players in again
                buyChips(seat.getAccount(), maxBuyIn);
            } else if (seat.getChips() == 0 && !seat.isSittingOut()) {
                seat.setSittingOut(true);
                output.playerStatusChanged(this, seat);
                output.askRebuy(this, seat);
            }
        }
        endIfWon();
        startHandIfReady();
    }

    /** Each live hand's rank with that board. */
    private static Map<Seat, HandRank> ranks(List<Seat> live, List<Card> cards) {
        Map<Seat, HandRank> ranks = new HashMap<>();
        for (Seat seat : live) {
            List<Card> all = new ArrayList<>(seat.getCards());
            all.addAll(cards);
            ranks.put(seat, HandRank.best(all));
        }
        return ranks;
    }

    /** Pays the amount of the pot above the level below to the best live hand(s) eligible for it. */
    private void payPot(int potIndex, long below, long amount, List<Seat> live, Map<Seat, HandRank> ranks,
                        Set<Integer> winnerIds) {
        List<Seat> winners = new ArrayList<>();
        HandRank best = null;
        for (Seat seat : live) {
            // a live seat that put in more than the level below reaches this one
            if (seat.getHandBet() <= below) {
                continue;
            }
            HandRank rank = ranks.get(seat);
            int cmp = best == null || rank == null ? (best == null ? 1 : 0) : rank.compareTo(best);
            if (cmp > 0) {
                best = rank;
                winners.clear();
                winners.add(seat);
            } else if (cmp == 0) {
                winners.add(seat);
            }
        }
        if (winners.isEmpty()) {
            // nobody live reached this level: the chips go back to whoever put them in
            for (Seat seat : getSeats()) {
                if (seat.getHandBet() > below) {
                    winners.add(seat);
                }
            }
        }
        long each = amount / winners.size();
        long rest = amount - each * winners.size();
        StringBuilder names = new StringBuilder();
        for (Seat winner : winners) {
            winner.addWon(each);
            winnerIds.add(winner.getPlayerId());
            names.append(names.length() > 0 ? ", " : "").append(winner.getName());
        }
        winners.get(0).addWon(rest);
        for (Seat winner : winners) {
            reveal(winner, ranks.get(winner));
        }
        if (potIndex == 0) {
            mainPot += amount;
            mainPotWinners = names.toString();
        }
        output.potWon(this, potIndex, winners, each, best);
    }
}
