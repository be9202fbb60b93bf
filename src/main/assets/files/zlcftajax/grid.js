// Asks the local server for the answer of a trade action and shows its Grid (rows end in CRLF, cells in '|').
function showGrid(action) {
  var x = new XMLHttpRequest();
  x.onload = function () {
    var a = JSON.parse(x.responseText), t = document.getElementById("grid");
    if (parseInt(a.ErrorNo) < 0) {
      t.insertRow().insertCell().textContent = a.ErrorMessage;
      return;
    }
    (a.Grid || "").split("\r\n").forEach(function (line) {
      if (!line) return;
      var r = t.insertRow();
      line.split("|").forEach(function (c, i, all) { if (i < all.length - 1) r.insertCell().textContent = c; });
    });
  };
  x.open("GET", "/reqajax?action=" + action + location.search.replace("?", "&"));
  x.send();
}

// Sends the page's bank transfer (its action in the page's address) with the form's amount and bank password,
// and shows the answer's message.
function transfer() {
  var x = new XMLHttpRequest();
  x.onload = function () { document.getElementById("result").textContent = JSON.parse(x.responseText).ErrorMessage; };
  x.open("GET", "/reqajax" + location.search + "&MoneyAmount=" + encodeURIComponent(document.getElementById("amount").value)
      + "&BankPassword=" + encodeURIComponent(document.getElementById("password").value));
  x.send();
}
